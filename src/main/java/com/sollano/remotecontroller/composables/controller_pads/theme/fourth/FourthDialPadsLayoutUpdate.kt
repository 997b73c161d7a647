/*
 * Builds a RawConstraintSet from the scope's container object on each call. While either state is
 * still null, one set fills both start and end; after that, each new set goes into the channel.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/** Fills the start and end constraintSets first, later sends each new constraintSet through the channel */
internal class FourthDialPadsLayoutUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The set is taken from a clone of the container object, not from the object itself.
        val constraintSet: RawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        val keepingRunSafe: Boolean = start.value == null || end.value == null
        if (!keepingRunSafe) {
            // trySend does not suspend, so invoke runs from plain non-coroutine callers.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            end.value = start.value
        }
    }
}
