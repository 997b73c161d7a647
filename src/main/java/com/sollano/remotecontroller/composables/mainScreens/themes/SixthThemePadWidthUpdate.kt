/*
 * Stores a new pad button width in shared state, so readers of padBtnWidth see the latest value.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class SixthThemePadWidthUpdate(
    private val padBtnWidth: MutableState<Dp>,
) : (Dp) -> Unit {
    override fun invoke(value: Dp) {
        padBtnWidth.value = value
    }
}
