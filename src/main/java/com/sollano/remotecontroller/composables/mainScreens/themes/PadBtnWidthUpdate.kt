/*
 * Returns a callback that stores each reported Dp width into the shared pad button width state.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

private fun PadBtnWidthUpdate(padBtnWidth: MutableState<Dp>): (Dp) -> Unit =
    { w -> padBtnWidth.value = w }
