package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Takes a snapshot of the constraint set as RawConstraintSet; stores it in
 * [start] and [end] on the first update, otherwise sends it to the channel.
 * */
private class ConstraintSetSnapshotAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>
) : () -> Unit {
    override fun invoke() {
        val rawSet = RawConstraintSet(scope.containerObject.clone())

        // Check if this is the first update.
        if ((start.value != null) && (end.value != null)) {
            // trySend does not suspend, so a snapshot the channel cannot accept is lost.
            channel.trySend(element = rawSet)
        } else {
            // On the first update, start and end hold the same snapshot and nothing is sent.
            start.value = rawSet
            end.value = start.value
        }
    }
}
