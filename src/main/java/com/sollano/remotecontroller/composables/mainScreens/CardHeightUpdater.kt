/*
 * Converts a laid-out element's pixel width into Dp and stores it in the shared card-height state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class CardHeightUpdater(
    private val density: Density,
    private val cardHeightState: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        // The card height follows the measured width
        cardHeightState.value = with(density) {
            // For example, a width of 300 px at density 3.0 becomes 100.dp.
            p1.size.width.toDp()
        }
    }
}
