/*
 * Places a ConstraintLayout's children. It passes the measurables, and the placeables recorded
 * during measurement, back to the measurer, which positions them within the placement scope.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>) :
        (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        with(measurer) { layout.performLayout(measurables, placeableMap) };
    }
}
