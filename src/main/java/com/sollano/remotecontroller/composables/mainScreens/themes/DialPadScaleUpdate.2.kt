package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * Re-computes the dial pad scale so it fills the center region, based on the latest
 * measurements of the center bounds and the original dial-pad size.
 */
internal fun updateDialPadScale(
    centerW: MutableState<Dp>,
    centerH: MutableState<Dp>,
    dialPadOriginalSize: MutableState<DpSize>,
    dialPadScale: MutableFloatState,
) {
    val centerWValue = centerW.value
    val centerHValue = centerH.value
    val originalSize = dialPadOriginalSize.value

    // The larger center side minus a 150dp margin; a 500x400dp center gives a 350dp target.
    val targetDialPadWidth = max(centerWValue.value, centerHValue.value).dp - 150.dp
    val currentDialPadWidth = max(originalSize.width.value, originalSize.height.value).dp

    // Only grow — a dial pad that is already large enough keeps its scale.
    if (currentDialPadWidth < targetDialPadWidth) {
        // Dp divided by Dp gives a plain Float ratio; a 350dp target over a 250dp pad gives scale
        // 1.4.
        dialPadScale.floatValue = targetDialPadWidth / currentDialPadWidth
    }
}
