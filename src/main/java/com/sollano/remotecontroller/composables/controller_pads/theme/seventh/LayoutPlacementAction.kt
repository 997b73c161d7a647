/*
 * Placement lambda for a custom layout: when invoked in a PlacementScope, it runs the measurer's
 * performLayout with the stored measurables and the placeable map.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class LayoutPlacementAction(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The with block brings the measurer into scope so that performLayout can be called with
        // the placement scope as its receiver.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
