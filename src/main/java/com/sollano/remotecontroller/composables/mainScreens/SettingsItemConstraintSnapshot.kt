/*
 * Captures the constraints that the row's composition just declared and publishes them. The first
 * capture fills the start and end states, and later captures are sent on the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SettingsItemConstraintSnapshot(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        // The container object is cloned so that the next scope reset does not change a set that
        // was already published.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both get the same set.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored.
            channel.trySend(element = constraintSet)
        }
    }
}
