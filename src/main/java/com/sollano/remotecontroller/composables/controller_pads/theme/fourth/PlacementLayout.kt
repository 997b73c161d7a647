/*
 * Serves as a placement block: it passes the measurables and their Measurable-to-Placeable map to
 * the measurer, which does the placing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class PlacementLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) is required because performLayout is called on the PlacementScope from
        // within Measurer2's scope.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
