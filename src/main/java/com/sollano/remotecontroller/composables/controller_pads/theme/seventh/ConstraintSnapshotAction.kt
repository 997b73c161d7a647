/*
 * Wraps the layout scope's cloned container in a RawConstraintSet each time it runs, then either
 * stores it in the start and end states or sends it to the channel.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintSnapshotAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val snapshot = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are sent to the channel.
        if (start.value == null || end.value == null) {
            start.value = snapshot
            // Both states end up holding the same snapshot instance.
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel is full or closed, the snapshot is dropped
            // and the failed result is ignored.
            channel.trySend(snapshot)
        }
    }
}
