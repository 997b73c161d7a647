/*
 * Forces the constraint layout to measure again by flipping a Boolean state that
 * ConstraintMeasurePolicy reads, and flags the constraint set as dirty.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureToggle(private val remeasureRequesterState:  MutableState<Boolean>,
                      private val constraintSet:  ConstraintSetForInlineDsl): () -> Unit {
    override fun invoke() {

        remeasureRequesterState.value = !remeasureRequesterState.value // trigger measure

        // Marks the set for recomputation together with the state flip.
        constraintSet.knownDirty = true
    }
}
