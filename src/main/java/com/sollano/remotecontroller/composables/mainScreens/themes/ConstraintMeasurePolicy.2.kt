/*
 * Measures and places a constraint layout's children through the shared Measurer2, sizing the
 * layout from the constraint set and then placing each child. It reads two shared state holders
 * during measurement, so a change to either one schedules a new measure pass; RemeasureToggle
 * flips the Boolean one.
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

internal class ConstraintMeasurePolicy(private val contentTracker:MutableState<Any?>,
                              private val measurer:Measurer2,
                              private val constraintSet:  ConstraintSetForInlineDsl,
                              private val optimizationLevel: Int,
                              private val remeasureRequesterState: MutableState<Boolean> ): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {


        // performMeasure fills this map with each child's placeable, and performLayout reads it
        // back; a fresh map is made every pass, so no placeables carry over.
        val placeableMap = mutableMapOf<Measurable, Placeable>()

        // Read the content tracker so that this measure pass observes it.
        contentTracker.value

        // The returned size becomes this layout's width and height.
        val layoutSize = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel
            )
        }

        // Read the remeasure requester so that toggling it triggers a new measure pass.
        remeasureRequesterState.value

        // Placement runs inside the layout block, after measurement has filled the placeable map.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) {
                performLayout(measurables, placeableMap)
            }
        }
    }
}
