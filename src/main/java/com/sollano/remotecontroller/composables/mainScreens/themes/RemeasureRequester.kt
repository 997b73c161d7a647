/*
 * Forces a new measure pass. It flips the boolean that the measure policy reads and flags the
 * constraint set as dirty.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequester(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
): Function0<Unit> {
    override operator fun invoke() {
        // Negating the value means every call changes it, for example from false to true and back,
        // so each call registers.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
