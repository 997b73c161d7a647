/*
 * Builds the measure policy for the apps screen. On each pass the measurer measures all children
 * against the inline constraint set and fills a fresh placeable map. The layout takes the size it
 * returns, and AppsScreenPlacement then positions the children from that map. Reading
 * contentTracker and remeasureRequesterState inside the block subscribes the pass to both states,
 * so writes from the content or from AppsScreenRemeasure trigger a new measurement.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal fun AppsScreenMeasurePolicy(
    contentTracker: MutableState<Any?>,
    measurer: Measurer2,
    constraintSet: ConstraintSetForInlineDsl,
    optimizationLevel: Int,
    remeasureRequesterState: MutableState<Boolean>,
) = MeasurePolicy { measurables, constraints ->
    val placeableMap = mutableMapOf<Measurable, Placeable>()
    // Read so that content changes trigger a remeasure
    contentTracker.value
    val size = measurer.performMeasure(
        constraints, layoutDirection, constraintSet, measurables,
        placeableMap, optimizationLevel
    )
    // Read so that remeasure requests trigger a remeasure
    remeasureRequesterState.value
    layout(size.width, size.height) {
        AppsScreenPlacement(measurer, measurables, placeableMap)
    }
}
