package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Captures the current constraint set: until both start and end are known it is
// stored as both; once they are set, every new capture is sent through the channel.
internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // The container object is cloned here, at capture time, so the captured set holds the
        // constraints as they are at this call.
        val nextSet = RawConstraintSet(scope.containerObject.clone())
        // Both sets are overwritten if either is null, so a partially set pair is reset.
        if (start.value == null || end.value == null) {
            // No sets yet: use the captured set as both start and end.
            start.value = nextSet
            // End refers to the same instance as start.
            end.value = start.value
        } else {
            // Start and end are known: hand the new set to the channel.
            channel.trySend(nextSet)
        }
    }
}
