/*
 * Acts as a (Dp) -> Unit callback that writes into a shared Compose state, where each new width
 * replaces the one before it.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class PadBtnWidthChange(
    private val padBtnWidth: MutableState<Dp>
) : (Dp) -> Unit {
    /**
     * Stores each reported width into padBtnWidth.
     */
    override fun invoke(it: Dp) {
        padBtnWidth.value = it
    }
}
