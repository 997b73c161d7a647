/*
 * Each call takes a snapshot of the layout scope's current constraints. It either fills the start
 * and end states or is offered to the channel.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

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
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot fills both states; later snapshots go through the channel.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            // end takes start's value, so both states hold the same snapshot object.
            end.value = start.value
            return
        } else channel.trySend(rawConstraintSet)
    }
}
