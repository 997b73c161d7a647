package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * Writes each reported width into the shared state.
 */
class PadBtnWidthSetter(private val padBtnWidth: MutableState<Dp>): (Dp) -> Unit {
    override fun invoke(width: Dp){
        padBtnWidth.value = width
    }
}
