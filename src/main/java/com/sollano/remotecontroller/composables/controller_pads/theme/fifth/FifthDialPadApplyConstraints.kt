/*
 * Snapshots a ConstraintLayout scope's constraints each time it is invoked. The first snapshot
 * seeds both the start and end states, and every later one is queued on the channel.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class FifthDialPadApplyConstraints(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())

        // The first snapshot fills both states; later snapshots go through the channel.
        if (start.value == null || end.value == null) {
            start.value = set
            // Both states now point to the same set instance.
            end.value = start.value
        } else {
            // trySend does not suspend and its result is ignored, so a snapshot the channel cannot
            // take at once is lost.
            channel.trySend(set)
        }
    }
}
