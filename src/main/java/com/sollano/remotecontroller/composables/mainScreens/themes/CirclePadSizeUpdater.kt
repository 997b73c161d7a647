/*
 * Records a laid-out element's measured size as Dp height and width in two shared states read
 * elsewhere.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CirclePadSizeUpdater(
    private val density: Density,
    private val circlePadHeight: MutableState<Dp>,
    private val circlePadWidth: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        // Density converts pixels to Dp, for example 300 px at density 2.0 gives 150.dp.
        circlePadHeight.value = density.run { coords.size.height.toDp() }

        circlePadWidth.value = density.run { coords.size.width.toDp() }
    }
}
