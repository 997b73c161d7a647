/*
 * Measures and places the second theme's children by delegating both steps to a Measurer2 with an
 * inline-DSL constraint set. During measure it reads the content tracker and the remeasure
 * requester, so a write to either state invalidates the layout. Measuring fills a placeables map,
 * and placement then reads that map inside layout.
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
    private val remeasureRequesterState: MutableState<Unit>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is built on each pass. performMeasure fills it, and performLayout places the
        // entries inside the layout block.
        val placeables = mutableMapOf<Measurable, Placeable>()
        contentTracker.value // Read so that content changes trigger a re-measure
        val size = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
        }
        remeasureRequesterState.value // Read so that we get remeasured when
        // this changes.
        val width = size.width
        val height = size.height
        // The layout is reported at the size that performMeasure computed, and the children are
        // positioned in the placement block that follows.
        return layout(width, height){
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}
