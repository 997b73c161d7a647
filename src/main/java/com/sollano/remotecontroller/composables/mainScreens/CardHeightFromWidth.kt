/*
 * Layout callback that stores the measured width, converted from pixels to dp, in cardHeight; e.g.
 * 300 px at density 2 gives 150.dp.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CardHeightFromWidth(
    private val density: Density,
    private val cardHeight: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        cardHeight.value = density.run { it.size.width.toDp() }
    }
}
