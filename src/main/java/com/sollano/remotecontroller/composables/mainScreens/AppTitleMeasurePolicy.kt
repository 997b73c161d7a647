/*
 * Measures and places the children of the app tile's ConstraintLayout by handing both steps to
 * Measurer2, with the given constraint set and optimization level. Reading contentTracker and
 * remeasureRequesterState inside measure subscribes this pass to them. A write to either, such as
 * the one the content class makes on each composition, runs measurement again.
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

internal class AppTitleMeasurePolicy(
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
        var layoutSize: IntSize
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()
        // Read your tracker so you subscribe to its updates and run this block again on change.
        contentTracker.value
        // performMeasure fills placeables, keyed by measurable, and returns the layout size;
        // performLayout below reads the same map, so measuring must come first.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        layoutSize = size
        // Read remeasureRequester state so you subscribe to its changes.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}
