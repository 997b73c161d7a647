/*
 * Side-effect callback that turns the constraints built in a ConstraintLayoutScope into a
 * RawConstraintSet made from a clone of the scope's container.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first pass seeds both states; later passes post the new set to the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends, so it can run inside this plain callback.
            channel.trySend(set)
        } else {
            start.value = set
            // end reads start.value, so both states hold the same set, and the check above passes
            // on every later call.
            end.value = start.value
        }
    }
}
