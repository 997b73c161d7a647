/*
 * Measures the constraint layout's children through Measurer2 against the constraint set, then
 * returns a layout of the computed size. Placement is done by ConstraintLayoutPlacement. The
 * measuring step fills the placeable map and the placing step reads it, so both steps share it.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map is made for each measure pass, so placeables from an earlier pass are never
        // placed.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reading these states subscribes the measure pass to their changes
        contentTracker.value
        val layoutSize: IntSize = with(measurer) {
            performMeasure(
                constraints = constraints,
                layoutDirection = layoutDirection,
                constraintSet = constraintSet,
                measurables = measurables,
                placeableMap = placeableMap,
                optimizationLevel = optimizationLevel
            )
        }
        // This state is read after measuring. RemeasureOnChange flips it, so each flip makes this
        // measure run again.
        remeasureRequesterState.value
        val placeLambda = ConstraintLayoutPlacement(measurer, measurables, placeableMap)
        // The layout reports no alignment lines.
        return layout(layoutSize.width, layoutSize.height, emptyMap(), placeLambda)
    }
}
