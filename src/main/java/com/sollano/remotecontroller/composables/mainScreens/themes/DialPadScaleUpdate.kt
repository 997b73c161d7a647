/*
 * Returns a callback that rescales the dial pad to fit the measured center area, reading the
 * shared center size states each time.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private fun DialPadScaleUpdate(
    centerH: MutableState<Dp>,
    centerW: MutableState<Dp>,
    dialPadScale: MutableFloatState
): (Dp, Dp) -> Unit = { scaledH, scaledW ->
    // Fit the dial pad into the measured center area, keeping a margin on each axis
    val dialPadScaleY = (centerH.value - 24.dp) / scaledH
    val dialPadScaleX = (centerW.value - 12.dp) / scaledW
    dialPadScale.floatValue = minOf(dialPadScaleY, dialPadScaleX)
}
