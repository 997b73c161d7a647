/*
 * Requests a new measurement by flipping the observed boolean state and flagging the constraint
 * set as dirty.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintLayoutRemeasureAction3(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.run {
            // Toggling, instead of setting true, changes the value on every call.
            value = !value
        }
        constraintSet.knownDirty = true
    }
}
