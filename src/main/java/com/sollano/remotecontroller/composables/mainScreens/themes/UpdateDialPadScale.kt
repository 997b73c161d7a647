/*
 * Recomputes the dial pad scale from the center area and the pad's original size, writing into the
 * shared float state.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * enlarge the dialPad scale so its larger side fills the center area minus 150dp
 */
internal fun updateDialPadScale(
    centerW: MutableState<Dp>,
    centerH: MutableState<Dp>,
    dialPadOriginalSize: MutableState<DpSize>,
    dialPadScale: MutableFloatState
) {
    // For example, a 400x300dp center gives a 250dp target.
    val dialPadMaxDim = maxOf(centerW.value, centerH.value) - 150.dp

    val currentMax = maxOf(
        dialPadOriginalSize.value.width,
        dialPadOriginalSize.value.height
    )

    // Only grows the pad: a 100x80dp pad gets 250/100 = 2.5, while a larger pad keeps its current
    // scale.
    if (currentMax < dialPadMaxDim) {
        dialPadScale.floatValue = dialPadMaxDim.value / currentMax.value
    }
}
