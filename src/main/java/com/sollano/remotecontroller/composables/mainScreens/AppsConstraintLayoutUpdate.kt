/*
 * Snapshots the current constraint layout state into a raw constraint set on each call. The first
 * snapshot seeds both the start and end states with one shared set. Any call after both are
 * non-null sends the new set to a channel and leaves the stored states unchanged.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class AppsConstraintLayoutUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The first set is stored directly; later sets are sent through the channel.
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null)
            // trySend does not suspend, and if the channel cannot accept the set, this set is not
            // delivered.
            channel.trySend(set)
        else {
            start.value = set
            // End gets the same set instance as start, so the two begin equal.
            end.value = start.value
        }
    }
}
