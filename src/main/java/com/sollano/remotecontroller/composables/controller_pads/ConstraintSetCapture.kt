/*
 * Captures the layout scope's container object as a RawConstraintSet when invoked, first filling
 * the start and end states, then sending later captures to the channel.
 */
package com.sollano.remotecontroller.composables.controller_pads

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
        val set = RawConstraintSet(scope.containerObject.clone())
        // First snapshot seeds both states; later ones are queued for animation.
        if (start.value != null && end.value != null) {
            // trySend never suspends; its result is ignored, so a snapshot the channel rejects is
            // lost.
            channel.trySend(set)
        } else {
            start.value = set
            // Both states then hold the same set instance.
            end.value = start.value
        }
    }
}
