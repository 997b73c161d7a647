/*
 * Acts as a layout callback that converts a measured width from pixels to dp and writes it into a
 * shared card height state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class AppsCardHeightUpdater(
    private val density: Density,
    private val cardHeight: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    /**
     * The density sets the conversion: at density 2.5, a width of 400 px gives 160 dp.
     */
    override fun invoke(it: LayoutCoordinates) {
        // The measured width becomes the card height, keeping cards square.
        cardHeight.value = with(density) { it.size.width.toDp() }
    }
}
