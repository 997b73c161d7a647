/*
 * Snapshots the layout scope's container into a RawConstraintSet on each invocation, either
 * seeding the start and end states or handing the set to the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ToggleConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

     override fun invoke() {

        val set = RawConstraintSet(scope.containerObject.clone())

        // Until both states are set, the snapshot seeds both with the same set; afterwards trySend
        // queues it without suspending.
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        }else
            channel.trySend(set)

    }

}
