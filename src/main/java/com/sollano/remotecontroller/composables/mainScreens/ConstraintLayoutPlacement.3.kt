/*
 * Placement lambda that hands the layout's placement step to the Measurer2, placing the already
 * measured children.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer2: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer2) {
            // performLayout is an extension on the placement scope, so the Measurer2 has to be the
            // receiver, through with.
            placementScope.performLayout(measurables,
                placeableMap
            )
        }

    }
}
