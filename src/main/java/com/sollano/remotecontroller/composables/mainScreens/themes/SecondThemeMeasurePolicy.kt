/*
 * Measures the themed layout by delegating to Measurer2 with the inline constraint set, collecting
 * each child's placeable into a map that SecondThemePlacementBlock later places. Reading
 * contentTracker and remeasureRequesterState makes this pass run again whenever either state is
 * written.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class SecondThemeMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map is made for each pass, filled by performMeasure, so placement only sees
        // placeables from this measurement.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reading the states subscribes this measure pass to content and remeasure requests
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        remeasureRequesterState.value
        // The layout takes the width and height the measurer computed, not the incoming
        // constraints directly.
        return layout(size.width, size.height, placementBlock = SecondThemePlacementBlock(measurer, measurables, placeableMap))
    }
}
