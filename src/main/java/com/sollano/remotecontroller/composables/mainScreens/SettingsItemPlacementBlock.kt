/*
 * Placement step for the settings row. It asks Measurer2 to position each measurable using the
 * placeables that were recorded in the shared map during the measure pass.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SettingsItemPlacementBlock(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // This only works after measure has filled placeableMap for the same measurables list.
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
