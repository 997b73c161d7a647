/*
 * Wraps the placement step of a custom layout as a function object: given a placement scope, it
 * has the measurer place the measured children.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is called on the placement scope inside with(measurer), so it resolves as
        // an extension provided by Measurer2.
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
