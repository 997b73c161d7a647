/*
 * Measures and places a constraint layout's children through the measurer. performMeasure computes
 * the layout size and fills a shared placeable map, and the placement block then positions the
 * children from that same map. Reads of both states make Compose run this measurement again when
 * either state changes.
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

internal class ConstraintLayoutMeasurePolicy7(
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
        // A new map is made on each pass; performMeasure fills it and performLayout reads it, so
        // both calls must get this same instance.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reading the states ties this measurement to content changes and remeasure requests
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection,
            constraintSet, measurables,
            placeableMap, optimizationLevel
        )
        remeasureRequesterState.value
        // The layout's width and height come straight from the size the measurer computed, and the
        // children are placed later, in the placement phase.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, placeableMap) }
        }
    }
}
