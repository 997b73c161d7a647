/*
 * Serves as a placement-phase lambda that passes the given placement scope, the stored measurables
 * and their measured placeables to the measurer's performLayout, which positions the children.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
