package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class DialPadScaleCalculator(
    private val centerH: MutableState<Dp>,
    private val centerW: MutableState<Dp>,
    private val dialPadScale: MutableFloatState
) : Function2<Dp, Dp, Unit> {
    /**
     * The scale is the smaller of the two ratios, so the pad fits both ways after reserving 24dp
     * of height and 12dp of width. For example, with centerH 224dp over 200dp the ratio is 1.0,
     * and with centerW 212dp over 250dp it is 0.8, so 0.8 is stored. The dial pads report width
     * first, then height.
     */
    override fun invoke(totalWp: Dp, totalHp: Dp) {
        val heightScale = (centerH.value - 24.dp) / (totalHp)
        val widthScale = (centerW.value - 12.dp) / (totalWp)
        val chosen = minOf(heightScale, widthScale)
        dialPadScale.floatValue = chosen
    }
}
