/*
 * Post-composition callback that turns the scope's current container object into a
 * RawConstraintSet and stores it as the first start/end pair or queues it on channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ThirdThemeSaveConstraintSet @SuppressLint("RestrictedApi") constructor(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are queued
        if (start.value == null || end.value == null) {
            start.value = newConstraintSet
            // end takes the same instance as start, so both begin identical.
            end.value = start.value
            return
        }
        // trySend does not suspend; when the channel cannot accept the set, the set is not queued
        // and the result is ignored.
        channel.trySend(newConstraintSet)
    }
}
