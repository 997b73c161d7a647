/*
 * Used as the placement block of a layout, it hands placement to the measurer's performLayout. It
 * passes along the measurables and the map from each measurable to its measured placeable.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class FifthDialPadPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(
        scope: Placeable.PlacementScope
    ) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
