/*
 * Stores a laid-out pad's measured height and width in two shared Dp states and converts them from
 * pixels with the given density. Its LayoutCoordinates parameter lets it serve as a
 * layout-position callback.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class PadSizeMeasurer(
    private val density: Density, private val circlePadHeight: MutableState<Dp>,
    private val circlePadWidth: MutableState<Dp>
): (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates){
        // Height and width are written in two separate steps, so a reader between them can see the
        // new height with the old width.
        circlePadHeight.value = (
            with(density) {
                // size is in pixels, and toDp divides by the density, so 300 px at density 2.0
                // becomes 150.dp.
                layoutCoordinates.size
                    .height
                    .toDp()
            })
        circlePadWidth.value = (
            with(density) {
                layoutCoordinates.size
                    .width
                    .toDp()
            })
    }
}
