/*
 * Requests a fresh measure of a constraint layout and flags its constraint set as dirty.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RemeasureAndMarkDirty internal constructor(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke(): Unit {
        // Flipping the value, instead of setting it to true, makes every call a real state change.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
