/*
 * Callback that forces the row to be measured again by changing state that
 * SettingsItemMeasurePolicy reads.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class SettingsItemRemeasureRequest(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // The value is flipped instead of set to true, so each call changes it (false to true,
        // then true to false) and each call invalidates measurement.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // mark the constraint set as needing re-evaluation
        constraintSet.knownDirty = true
    }
}
