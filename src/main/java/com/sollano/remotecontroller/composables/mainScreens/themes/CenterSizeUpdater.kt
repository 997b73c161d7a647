/*
 * Copies a measured layout's pixel size into two Dp states so composables reading them recompose
 * with the new size.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class CenterSizeUpdater(
    private val density: Density,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>,
): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinate: LayoutCoordinates) {
        // toDp divides pixels by density, so a width of 300 px at density 2.0 stores 150.dp.
        centerW.value = with(density) { coordinate.size.width.toDp() }
        centerH.value = with(density) { coordinate.size.height.toDp() }
    }
}
