/*
 * Places measured children: when invoked with a placement scope, it calls the Measurer2's
 * performLayout with the measurables and the map of their placeables, so placement uses whatever
 * that map holds at call time.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class CrossShapeConstraintPlacement(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: MutableMap<Measurable, Placeable>) : Function1<Placeable.PlacementScope, Unit> {
    public override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
