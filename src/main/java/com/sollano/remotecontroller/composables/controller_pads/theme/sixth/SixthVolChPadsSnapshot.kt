/*
 * Turns the scope's current layout into a RawConstraintSet on each call, storing the first one in
 * both states and sending later ones through the channel.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SixthVolChPadsSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet?>,
) : () -> Unit {
    /**
     * trySend never suspends, so a snapshot the channel cannot accept right now is discarded.
     */
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are queued for the animation.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
        } else channel.trySend(rawConstraintSet)
    }
}
