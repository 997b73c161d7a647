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
     * pad.
     */
    override fun invoke(height: Dp, width: Dp) {
        // Scale the dial pad so its height matches the measured center area
        setDialPadScale(
            dialPadScale,
            readCenterH(centerH) / height
        )
    }
}
