/*
 * Reads a laid-out element's pixel size and writes it as Dp into two shared states, so anything
 * reading those states recomposes.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class MeasureCenterSize(
    private val density: Density,
    private val centerWState: MutableState<Dp>,
    private val centerHState: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        // Pixels divided by density: 540 px at density 2.0 becomes 270.dp.
        centerWState.value = with(density) { coords.size.width.toDp() }
        centerHState.value = with(density) { coords.size.height.toDp() }
    }
}
