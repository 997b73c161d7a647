package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * Passes each reported width to setPadBtnWidth to update the shared state.
 */
class PadBtnWidthSetter(private val padBtnWidth: MutableState<Dp>): (Dp) -> Unit {
    override fun invoke(width: Dp){
        setPadBtnWidth(padBtnWidth, width)
    }
}
