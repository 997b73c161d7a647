/*
 * Stores a reported width in the shared pad-button width state, so composables reading it
 * recompose.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class SetPadBtnWidth(private val padBtnWidth: MutableState<Dp>) : (Dp) -> Unit {
    override fun invoke(width: Dp) {
        padBtnWidth.value = width
    }
}
