/*
 * Snapshots the layout scope's container into a RawConstraintSet. The first snapshot seeds both
 * the start and end states with the same object, and each later snapshot goes to the channel.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * Captures the "raw" constraint set built by the layout scope.
 */
internal class CaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val rawSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both states are overwritten with this snapshot. Otherwise
        // trySend queues it without suspending, and its result is ignored, so a snapshot the
        // channel refuses is lost.
        if (start.value != null && end.value != null) {
            channel.trySend(element = rawSet)
        } else {
            start.value = rawSet
            // Initialize the end as well.
            end.value = start.value
        }
    }
}
