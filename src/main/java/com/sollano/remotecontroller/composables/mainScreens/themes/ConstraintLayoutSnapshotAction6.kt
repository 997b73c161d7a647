/*
 * Wraps a clone of the scope's container in a new raw constraint set. The first snapshot becomes
 * both the start and end sets, and later ones are queued on the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutSnapshotAction6(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val it = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) { // both sets known: queue the new one
            // trySend never suspends, and its result is ignored here.
            channel.trySend(it)
        } else start.run { // first snapshot initializes both sets
            // end takes start's new value, so both hold the same set.
            value = it; end.value = value
        }
    }
}
