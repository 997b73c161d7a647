/*
 * Snapshots the constraint layout's current container state and either seeds the start and end
 * states with it or passes it on through the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintApplyLambda(private val scope: ConstraintLayoutScope,
                            private val start: MutableState<RawConstraintSet?>,
                            private val end: MutableState<RawConstraintSet?>,
                            private val channel: Channel<RawConstraintSet>
): () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // On the first call both states are empty, so end ends up holding the very same snapshot
        // object as start.
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            // trySend never suspends, and its result is ignored here.
            channel.trySend(set)
        }

    }
    }
