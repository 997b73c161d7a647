/*
 * Snapshots the current constraint layout state: the first snapshot seeds both the start and end
 * states, and later ones are queued on the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSnapshotAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val next = RawConstraintSet(scope.containerObject.clone())
        // Both states must already be set to queue a snapshot; if only one is set, both are reset
        // to the new snapshot instead.
        if (start.value != null && end.value != null) {
            channel.trySend(next)
            return
        }
        start.value = next
        end.value = start.value
    }
}
