/*
 * Places the children of one measure pass by handing its measurables and the placeable map to the
 * measurer's performLayout.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SecondThemePlacementBlock(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) is needed because performLayout is an extension on PlacementScope that
        // only Measurer2 provides.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
