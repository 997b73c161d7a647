/*
 * Placement callback for a constraint layout: when invoked with a placement scope, it has the
 * given Measurer2 perform layout, placing the listed measurables using the placeables already
 * measured and stored in the map.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables,
            placeableMap
        ) }
    }
}
