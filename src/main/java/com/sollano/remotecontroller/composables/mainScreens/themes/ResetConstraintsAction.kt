/*
 * Action that snapshots the layout scope's current constraints as a RawConstraintSet, then either
 * seeds the shared start and end states or, once both exist, pushes the snapshot through the
 * channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ResetConstraintsAction(private val scope: ConstraintLayoutScope,
                                      private val start: MutableState<RawConstraintSet?>,
                                      private val end: MutableState<RawConstraintSet?>,
                                      private val channel: Channel<RawConstraintSet>): () -> Unit
{
    override fun invoke()
    {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null)
        {
            // trySend never suspends and its result is ignored, so a snapshot the channel cannot
            // take right now is dropped.
            channel.trySend(newConstraintSet)
        }
        else
        {
            // On the first run both states get the same set, so start and end match until a later
            // snapshot arrives.
            start.value = newConstraintSet
            end.value = start.value
        }
    }
}
