/*
 * Acts as a placement function: inside a PlacementScope, it hands the measurables and their
 * measured placeables to the measurer's performLayout, which positions them.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/** Places the measured children through the measurer */
internal class FourthDialPadsPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
