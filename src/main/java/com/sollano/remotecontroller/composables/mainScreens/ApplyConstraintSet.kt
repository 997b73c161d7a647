/*
 * Takes a snapshot of the constraint layout's current container after composition. While either
 * start or end is still empty, it stores the snapshot in both; otherwise it hands the snapshot on
 * through the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ApplyConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val currentSet = RawConstraintSet(scope.containerObject.clone())
        // The first pass seeds both sets; later passes go through the channel
        if (start.value != null && end.value != null) {
            // trySend does not suspend, and its result is not checked.
            channel.trySend(currentSet)
        } else {
            start.value = currentSet
            // After the first pass, end holds the same instance as start.
            end.value = start.value
        }
    }
}
