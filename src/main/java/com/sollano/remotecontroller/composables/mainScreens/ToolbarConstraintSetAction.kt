/*
 * When invoked, wraps the scope's cloned container object in a RawConstraintSet. If either start
 * or end is still null, start and end both get this first snapshot; after that, each new snapshot
 * is offered to the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ToolbarConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val state = RawConstraintSet(scope.containerObject.clone())
        // A single null is enough to reseed both states, and trySend does not suspend.
        if (start.value == null || end.value == null) {
            start.value = state
            end.value = start.value
        } else channel.trySend(state)
    }

}
