/*
 * Acts as a no-argument callback that snapshots the scope's current container into a
 * RawConstraintSet. The first call seeds the start/end state pair, and later calls stream their
 * snapshots through the channel.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both states are set, further snapshots go to the channel; otherwise both are seeded.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            // Both states now refer to the same snapshot, so the next invocation finds neither
            // null and takes the channel branch.
            end.value = start.value
        }
    }
}
