/*
 * Placement callback that hands the placement scope, the child measurables and their measured
 * placeables to the measurer, which positions each child.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(p: Placeable.PlacementScope) {
        with(measurer) { p.performLayout(measurables, placeableMap) }
    }
}
