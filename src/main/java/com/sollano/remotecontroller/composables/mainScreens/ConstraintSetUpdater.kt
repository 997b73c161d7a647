/*
 * Turns the current constraints of a ConstraintLayout scope into a raw set, then either stores it
 * in the start and end states or sends it down a channel.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdater(private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>) : () -> Unit {
    override fun invoke() {
        // Once both sets exist, new constraints go through the channel; otherwise both are seeded
        RawConstraintSet(scope.containerObject.clone()).let {rawSet ->
            if (start.value != null && end.value != null) channel.trySend(rawSet)
            else {
                start.value = rawSet
                // Until a later update, end holds the same instance as start, so both states first
                // describe identical constraints.
                end.value = start.value
            }
        }
    }
}
