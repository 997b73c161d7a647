/*
 * Positions each measured child where the measurer computed it, using the placeables
 * performMeasure stored in the map, so measurement must run first.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal fun Placeable.PlacementScope.AppsScreenPlacement(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: MutableMap<Measurable, Placeable>,
) = with(measurer) { performLayout(measurables, placeableMap) }
