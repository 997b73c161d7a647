/*
 * Measures a ConstraintLayout's children through the measurer and returns a layout of the computed
 * size. The measurer records each child's placeable in a map, and that map is then passed to the
 * placement block. Reading the two shared states lets recomposition or a remeasure request trigger
 * this pass again.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A linked map keeps children in the order they were measured.
        val placeableMap = linkedMapOf<Measurable, Placeable>();
        // State reads make measurement observe content and remeasure requests
        contentTracker.value
        // This fills placeableMap with each measured child and returns the layout's width and
        // height.
        val layoutSize = measurer.performMeasure(constraints, this.layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel);
        remeasureRequesterState.value
        // Placement reuses the placeables from this pass rather than measuring again.
        return layout(layoutSize.width, layoutSize.height, placementBlock = ConstraintLayoutPlacement(measurer, measurables, placeableMap));
    }
}
