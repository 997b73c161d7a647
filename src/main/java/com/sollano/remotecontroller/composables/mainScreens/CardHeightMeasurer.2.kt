/*
 * Sets the shared card height to the measured layout width, turning pixels into Dp with the
 * current density.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class CardHeightMeasurer(private val density: Density, private val cardHeight: MutableState<Dp>) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) =
        with(density) {
            // For example, a width of 300 px at density 2.0 gives 150.dp.
            cardHeight.value = layoutCoordinates.size.width.toDp()
        }
}
