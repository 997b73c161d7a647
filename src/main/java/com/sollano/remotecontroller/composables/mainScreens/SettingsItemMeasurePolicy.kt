/*
 * Measure policy for the settings row. It hands every child to Measurer2 together with the inline
 * constraint set and the optimization level, which fill a placeable map and return the container
 * size. It reads contentTracker and remeasureRequesterState during measurement, so a write to
 * either one makes the layout measure again. Placement is delegated to SettingsItemPlacementBlock,
 * which uses the same map.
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

internal class SettingsItemMeasurePolicy(
    val contentTracker: MutableState<Unit?>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map is made for each measure pass. performMeasure fills it, and the placement
        // block reads it later, so entries from an earlier pass are never reused.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        contentTracker.value // register derived state to remeasure
        // perform actual measurements
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // read so that toggling this state triggers a remeasure
        remeasureRequesterState.value
        // place children through the measurer
        return layout(size.width, size.height, placementBlock = SettingsItemPlacementBlock(measurer, measurables, placeableMap))
    }
}
