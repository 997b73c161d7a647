/*
 * Snapshots the layout scope's constraint container on each call; the first snapshot seeds both
 * start and end states, and later ones go into the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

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
        val currentRawSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = currentRawSet
            end.value = start.value
        } else {
            // trySend never suspends and its result is ignored, so a snapshot the channel cannot
            // accept is dropped.
            channel.trySend(currentRawSet)
        }
    }
}
