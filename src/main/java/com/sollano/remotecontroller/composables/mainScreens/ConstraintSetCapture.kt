/*
 * Runs after composition to snapshot the scope's current constraints as a RawConstraintSet and
 * pass them on.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val layoutSet = scope.containerObject
        val clone = RawConstraintSet(layoutSet.clone())
        // The first captured set becomes both start and end; later ones go to the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends, and the result is ignored, so a set is silently dropped if
            // the channel is full or closed.
            channel.trySend(clone)
        } else {
            // If either side is still null, both start and end are overwritten with the same
            // snapshot.
            start.value = clone
            end.value = start.value
        }
    }
}
