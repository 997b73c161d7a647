package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class DialPadScale(
    private val centerH: MutableState<Dp>,
    private val dialPadScale: MutableFloatState
) : (Dp, Dp) -> Unit {
    /**
     * For example, a 300 dp center over a 400 dp pad height gives a scale of 0.75, shrinking the
     * pad. The dial pads report width first, then height.
     */
    override fun invoke(width: Dp, height: Dp) {
        // Scale the dial pad so its height matches the measured center area
        setDialPadScale(
            dialPadScale,
            readCenterH(centerH) / height
        )
    }
}

private fun readCenterH(centerH: MutableState<Dp>): Dp = centerH.value

private fun setDialPadScale(dialPadScale: MutableFloatState, scale: Float) {
    dialPadScale.floatValue = scale
}
