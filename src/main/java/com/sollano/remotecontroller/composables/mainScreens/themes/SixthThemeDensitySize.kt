/*
 * Writes a measured layout's width and height, converted to dp, into two shared states whose
 * readers recompose when they change.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class SixthThemeDensitySize(
    private val density: Density,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    // Stores the measured pixel size of the layout as dp
    override fun invoke(it: LayoutCoordinates) {
        // Density turns pixels into dp, so 300 px at density 2 gives 150 dp.
        centerW.value = with(density) { it.size.width.toDp() }
        centerH.value = with(density) { it.size.height.toDp() }
    }
}
