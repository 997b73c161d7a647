/*
 * Captures the scope's constraint container as a RawConstraintSet on each call, feeding either the
 * shared start and end states or the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(
            scope.containerObject.clone()
        )
        // The first snapshot seeds both states; later ones go through the channel.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = rawConstraintSet
        } else channel.trySend(rawConstraintSet)
    }
}
