package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * Stores the given pad button width in [padBtnWidthDelegate].
 * */
private class PadBtnWidthUpdater(
    private val padBtnWidthDelegate: MutableState<Dp>
) : (Dp) -> Unit {
    override fun invoke(width: Dp) {
        // Writing this state recomposes every reader with the new width.
        padBtnWidthDelegate.value = width
    }
}
