/*
 * Wraps a Measurer2 layout pass as a placement lambda: calling it with a PlacementScope places the
 * given measurables using placeableMap.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) brings the performLayout extension into scope.
        with(measurer) { scope.performLayout(
            measurables,
            placeableMap,
        ) }
    }
}
