package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

//SnapshotConstraintSet Snapshots the scope's constraints: the first snapshot seeds both states, later ones are sent to the channel
internal class SnapshotConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
): () -> Unit {
    override fun invoke() {
        val newState = RawConstraintSet(scope.containerObject.clone())
        // Once both states are seeded, snapshots go to the channel, and trySend never suspends, so
        // a snapshot that cannot be sent is dropped.
        if (start.value != null && end.value != null) {
            channel.trySend(newState)
            return
        }
        // The first call gives start and end the same snapshot.
        start.value = newState
        end.value = start.value
    }
}
