/*
 * Captures the layout scope's current constraint state as a RawConstraintSet built from a clone of
 * the container object.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SixthDialPadConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val copy = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both start and end receive the same copy. Once both are
        // set, every later copy goes to the channel through trySend, which never suspends, and its
        // result is ignored.
        if (start.value == null || end.value == null) {
            start.value = copy
            end.value = start.value
        } else {
            channel.trySend(copy)
        }
    }
}
