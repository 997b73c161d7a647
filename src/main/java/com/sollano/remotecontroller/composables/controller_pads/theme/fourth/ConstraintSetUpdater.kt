/*
 * On each call, it captures the scope's current constraints as a RawConstraintSet. The first
 * capture goes into the shared start and end MutableState holders. Later captures are sent on the
 * channel, where some other code can consume them.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())

        // The first set seeds both states; later sets are handed over through the channel
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
        } else {
            // trySend never suspends; if the channel is full or closed, this set is not delivered.
            channel.trySend(rawConstraintSet)
        }
    }
}
