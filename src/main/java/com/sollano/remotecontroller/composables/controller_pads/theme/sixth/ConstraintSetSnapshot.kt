/*
 * Clones the scope's current constraint container into a RawConstraintSet each time it runs. A run
 * where start or end is still null stores the clone as both start and end and stops there; later
 * runs hand it to the channel with a non-suspending trySend.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {

        val constraintSet =
            androidx.constraintlayout.compose.RawConstraintSet(
                scope.containerObject.clone()
            )

        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
            return
        }

        channel.trySend(constraintSet)
    }
}
