/*
 * Placement callback that hands the stored measurables and placeable map to the measurer's
 * performLayout when run.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PerformLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placeScope: Placeable.PlacementScope) {
        // The with block is needed because performLayout is a member extension on PlacementScope,
        // so it only resolves with the measurer as receiver.
        with(measurer) { placeScope.performLayout(measurables, placeableMap) }
    }
}
