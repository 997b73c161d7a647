/*
 * Measures and places the layout's children through a Measurer2: each pass measures them against
 * the constraint set into a placeable map, then lays them out from that same map.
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

internal class ThirdThemeScreenMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Insertion-ordered map that performMeasure fills and performLayout later reads.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // Read only so this measurement is tracked against the state that the content writes on
        // each composition.
        @Suppress("UNUSED_VARIABLE") val contentTracking = contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Read after measuring so a change to the requester state triggers another measure pass.
        @Suppress("UNUSED_VARIABLE") val requestRemeasure = remeasureRequesterState.value

        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
