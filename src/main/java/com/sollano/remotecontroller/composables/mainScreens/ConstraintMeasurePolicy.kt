/*
 * Measures the children of a constraint layout through Measurer2 and returns a layout whose
 * placement step reuses the placeables produced here. It also subscribes the measure pass to two
 * states that force remeasuring.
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

internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // performMeasure fills this map, and the same map is passed to ConstraintPlacement so that
        // placement uses the results of this pass.
        val map = mutableMapOf<Measurable, Placeable>()
        // Reading the value subscribes this measure pass to content recompositions, which write to
        // this state.
        contentTracker.value
        val state = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            map,
            optimizationLevel
        )
        // This read ties measuring to the boolean that ConstraintRemeasure flips, so each flip
        // causes a remeasure.
        remeasureRequesterState.value
        return layout(
            state.width,
            state.height,
            placementBlock = ConstraintPlacement(
                measurer,
                measurables,
                map
            )
        )
    }
}
