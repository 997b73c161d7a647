/*
 * Layout callback that converts the measured width from pixels to dp with density and stores it in
 * cardHeight, so the shared height tracks the latest width.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class AppsScreenCardHeightUpdater(
    private val density: Density,
    private val cardHeight: MutableState<Dp>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(it: LayoutCoordinates) {
        with(density) {
            // The card height follows the measured width
            cardHeight.value = it.size.width.toDp()
        }
    }
}
