/*
 * Snapshots the layout scope's current constraints. The first snapshot seeds both the start and
 * end set states, and every later snapshot is queued on a channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val startConstraintSet: MutableState<RawConstraintSet?>,
    private val endConstraintSet: MutableState<RawConstraintSet?>,
    private val constraintSetChannel: Channel<RawConstraintSet>,
) : () -> Unit {

    override fun invoke() {
        // Builds the snapshot from a clone of the container object, not from the live one.
        val set = RawConstraintSet(scope.containerObject.clone())
        if (startConstraintSet.value != null && endConstraintSet.value != null) {
            // trySend does not suspend, so if the channel is full or closed, this snapshot is
            // dropped.
            constraintSetChannel.trySend(set)
        } else {
            startConstraintSet.value = set
            // Both states now hold the same set object, so the next call takes the channel branch.
            endConstraintSet.value = startConstraintSet.value
        }
    }
}
