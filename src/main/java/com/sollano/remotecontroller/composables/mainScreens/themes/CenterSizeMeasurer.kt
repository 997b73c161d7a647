/*
 * Layout callback that reads a composable's measured pixel size and converts it to Dp with the
 * given density. It writes the width and height into two shared states, so any composable reading
 * them recomposes when the size changes.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CenterSizeMeasurer(
    private val density: Density,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // For example, 300 px at density 2.0 is stored as 150.dp.
        centerW.value = density.run { it.size.width.toDp() }
        centerH.value = density.run { it.size.height.toDp() }
    }
}
