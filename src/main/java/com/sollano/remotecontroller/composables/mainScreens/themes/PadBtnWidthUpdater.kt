/*
 * Stores a reported Dp width in shared state, replacing the previous value for all readers.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class PadBtnWidthUpdater(
    private val padBtnWidth: MutableState<Dp>
) : (Dp) -> Unit {
    override fun invoke(width: Dp) {
        padBtnWidth.value = width
    }
}
