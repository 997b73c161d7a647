/*
 * Takes a snapshot of the constraint layout scope's current constraints. The first snapshot fills
 * both shared start and end states; every later one is sent over the channel.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        // A new snapshot is built on every call from a clone of the scope's container object.
        val rawSet = RawConstraintSet(scope.containerObject.clone())

        // Once both states hold a set, snapshots go to the channel instead; trySend does not
        // suspend, so this works from a plain callback.
        if (start.value != null && end.value != null) {
            channel.trySend(rawSet)
        } else {
            // On the first call both states get the same snapshot, so start and end match until a
            // later set arrives.
            start.value = rawSet
            end.value = start.value
        }
    }
}
