/*
 * Takes a copy of the scope's constraint container on every call, storing it as both start and end
 * when either is unset, otherwise sending it to the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCaptureAlt(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val currentRawSet = RawConstraintSet(scope.containerObject.clone())

        // A single null is enough to reset both, so even if only end was cleared, start is
        // overwritten too.
        if (start.value == null || end.value == null) {
            start.value = currentRawSet
            end.value = start.value
        } else {
            channel.trySend(currentRawSet)

        }
    }
}
