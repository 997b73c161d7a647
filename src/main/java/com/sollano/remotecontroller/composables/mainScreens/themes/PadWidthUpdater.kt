/*
 * Callback that writes each reported width into shared mutable state, so readers of padBtnWidth
 * recompose with the new value.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class PadWidthUpdater(private val padBtnWidth: MutableState<Dp>) : (Dp) -> Unit {
    override fun invoke(width: Dp) {
        padBtnWidth.value = width
    }
}
