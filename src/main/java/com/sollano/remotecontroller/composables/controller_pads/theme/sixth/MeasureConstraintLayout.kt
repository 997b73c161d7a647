package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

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

//MeasureConstraintLayout Is a helper for measuring a composable based on ContraintLayout style logic, inline dsl, etc.
internal class MeasureConstraintLayout(
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,

    ) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it, so both calls must share the
        // same instance.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read so that content changes trigger a new measure
        contentTracker.value

        // Measures the children into placeables and returns the container size for these
        // constraints.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )

        // Read so that remeasure requests trigger a new measure
        remeasureRequesterState.value

        // The width and height reported here come from the measure pass above.
        return layout(layoutSize.width, layoutSize.height) {
            // Places the children using the placeables measured in this pass.
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
