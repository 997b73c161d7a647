/*
 * Measures and places the ConstraintLayout children through the shared measurer, and subscribes
 * the measure pass to the content-tracker and remeasure states so that a change to either re-runs
 * it.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class DeviceItemMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet:
    ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Filled by performMeasure with each child's placeable and then handed to performLayout,
        // so both steps must share this map.
        val wrappers = mutableMapOf<Measurable, Placeable>()
        // Read only to register a dependency; the value itself is unused.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            wrappers,
            optimizationLevel
        )
        // Same as above: this read lets RemeasureRequester force a new measure.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, wrappers) }
        }
    }
}
