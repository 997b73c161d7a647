/*
 * Each call snapshots the layout scope's current constraint container into a RawConstraintSet. The
 * first snapshot seeds both the start and end states. Each later snapshot is offered to the
 * channel instead of being written to either state.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConnectionScreenConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val raw = RawConstraintSet(scope.containerObject.clone())
        
        // Both states are initialised on the first run; later sets go through the channel
        if (start.value == null || end.value == null) {
            start.value = raw
            // End receives the same snapshot object as start, so both states begin identical.
            end.value = start.value
        } else {
            // trySend never suspends, and if the channel cannot accept the snapshot, it is
            // dropped.
            channel.trySend(raw)
        }
    }
}
