package com.sollano.remotecontroller.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class ConstraintRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    /**
     * Negating guarantees a different value on every call, so each call counts as a state change.
     */
    override fun invoke() {
        // Invert remeasureRequesterState to trigger a remeasure
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Mark the constraints as dirty so they get recomputed
        constraintSet.knownDirty = true
    }
}
