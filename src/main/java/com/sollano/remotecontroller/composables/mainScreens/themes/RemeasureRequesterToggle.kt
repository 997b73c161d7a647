/*
 * Callback that asks the constraint layout to remeasure: flipping the shared Boolean makes the
 * state change on every call, and knownDirty flags the inline constraint set as changed.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequesterToggle @SuppressLint("RestrictedApi") constructor(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
