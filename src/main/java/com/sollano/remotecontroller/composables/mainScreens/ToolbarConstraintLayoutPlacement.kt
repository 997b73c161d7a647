/*
 * Serves as the placement lambda of a layout: each call hands the placement scope to the
 * measurer's performLayout, together with the stored measurables and the map from each measurable
 * to its placeable.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * A function that controls the placement of the layout
 */
internal class ToolbarConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(
        placementScope: Placeable.PlacementScope
    ) = with(measurer) { placementScope.performLayout(measurables, placeableMap) }
}
