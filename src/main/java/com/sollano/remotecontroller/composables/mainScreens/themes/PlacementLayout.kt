/*
 * Placement lambda that passes the measured children to the measurer's performLayout inside the
 * current placement scope.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class PlacementLayout internal constructor(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // with(measurer) brings performLayout, an extension on PlacementScope, into scope.
        // placeableMap must already hold the results of the matching measure.
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
