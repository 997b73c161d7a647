/*
 * Captures the current constraints of a ConstraintLayoutScope as a RawConstraintSet built from a
 * clone of its container object, then either stores it in two shared MutableState slots or pushes
 * it into a channel.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CrossShapeConstraintSetLambda(private val scope: ConstraintLayoutScope,
                                             private val start: MutableState<RawConstraintSet?>,
                                             private val end: MutableState<RawConstraintSet?>,
                                             private val channel: Channel<RawConstraintSet>) : Function0<Unit> {
    override fun invoke() {
        // The first snapshot becomes both start and end; later snapshots are sent to the channel
        RawConstraintSet(
            scope.containerObject.clone()
        ).apply {
            // Sending requires both slots to be non-null; if only start is set, both are reset to
            // this snapshot. trySend never suspends, and its result is ignored.
            start.value?.takeIf { end.value != null }?.let {
                channel.trySend(this)
            } ?: run {
                start.value = this
                end.value = start.value
            }
        }
    }
}
