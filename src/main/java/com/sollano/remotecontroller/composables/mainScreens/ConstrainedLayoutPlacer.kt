/*
 * Runs the placement step of a constraint layout by asking the measurer to position the
 * measurables with the placeables held in the shared map, so measuring must fill that map first.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstrainedLayoutPlacer(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is a member extension of the measurer, so it can only be called inside
        // with(measurer).
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
