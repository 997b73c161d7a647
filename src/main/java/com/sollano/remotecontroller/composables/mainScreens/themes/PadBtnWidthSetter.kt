/*
 * Callback that stores each reported Dp width in a shared state, replacing the previous value.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class PadBtnWidthSetter(private val padBtnWidth: MutableState<Dp>) : (Dp) -> Unit {
    override fun invoke(it: Dp) {
        padBtnWidth.value = it
    }
}
