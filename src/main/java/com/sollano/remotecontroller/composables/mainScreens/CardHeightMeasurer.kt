/*
 * Layout callback that converts the measured width from pixels to dp and stores it in the shared
 * card height state; for example, 300 px at density 2 gives 150 dp.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CardHeightMeasurer(
    private val density: Density,
    private val cardHeight: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Cards are square: the measured width becomes the height
        cardHeight.value = with(density) { coordinates.size.width.toDp() }
    }
}
