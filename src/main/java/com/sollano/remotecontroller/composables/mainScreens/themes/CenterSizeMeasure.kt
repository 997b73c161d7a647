/*
 * Returns a layout callback that records the center area's measured pixel size as Dp in two shared
 * states.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private fun CenterSizeMeasure(
    density: Density,
    centerW: MutableState<Dp>,
    centerH: MutableState<Dp>
): (LayoutCoordinates) -> Unit =
    {
        val s = it.size
        centerW.value = with(density) { s.width.toDp() }
        centerH.value = with(density) { s.height.toDp() }
    }
