/*
 * Returns a callback that flips the requester flag, which the measure policy reads, forcing a
 * remeasure, and marks the constraint set dirty.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal fun AppsScreenRemeasure(
    remeasureRequesterState: MutableState<Boolean>,
    constraintSet: ConstraintSetForInlineDsl,
): () -> Unit = {
    remeasureRequesterState.value = !remeasureRequesterState.value
    constraintSet.knownDirty = true
}
