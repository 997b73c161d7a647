/*
 * Callback that asks for a new measure: flipping the boolean state notifies whatever reads it, and
 * knownDirty marks the inline constraint set dirty.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ToggleRemeasure (private val remeasureRequesterState: MutableState<Boolean>,
                       private val constraintSet: ConstraintSetForInlineDsl): () -> Unit
{
    override fun invoke()
    {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }

}
