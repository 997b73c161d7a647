/*
 * Placement block that hands its scope to the measurer, which lays out the given measurables using
 * the placeables held in placeableMap.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SixthDialPadPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) brings performLayout, an extension declared on the measurer, into scope
        // for the placement scope.
        with(measurer) { scope.performLayout(measurables,
            placeableMap
        ) }
    }
}
