/*
 * Requests a new measure pass by changing state that the measure policy reads, and marks the
 * constraint set for rebuilding.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintLayoutRemeasure(private val remeasureRequesterState: MutableState<Boolean>, private val constraintSet: ConstraintSetForInlineDsl) :
        () -> Unit {
    override fun invoke() {
        // Flipping the value means every call changes it, even repeated calls.
        remeasureRequesterState.value = !remeasureRequesterState.value;
        constraintSet.knownDirty = true;
    }
}
