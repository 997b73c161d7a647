/*
 * Computes a ConstraintLayout's size and child positions by handing all of the work to a
 * Measurer2. The measure and placement phases communicate only through the placeables map built in
 * each call. Compose records the two snapshot states read during measure as dependencies, so any
 * later write to either state schedules a new measure of this layout.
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

/**
 * A [MeasurePolicy] for ConstraintLayout that delegates the measurement and layout logic
 * to a [Measurer2] instance.
 *
 * \* **Measurement**: In the [measure] function, it calls [Measurer2.performMeasure]
 * to resolve the constraints and determine the size of the layout and its children.
 *
 * \* **Placement**: It stores the placeables filled in by the measurer and hands them
 * to the `layout` block, which then calls [Measurer2.performLayout] to position the children.
 *
 * \* **Remeasure Triggering**: It reads [remeasureRequesterState] during the measure pass,
 * so toggling that state (see [ToggleRemeasureAction]) forces a new measure pass.
 *
 * \* **Invalidation on Content Change**: It reads [contentTracker] during the measure pass,
 * so a change of that state also forces a new measure pass.
 *
 * @param contentTracker A [MutableState] read during every measure pass.
 * @param measurer The [Measurer2] instance that performs the actual measurement and layout logic for the constraints.
 * @param constraintSet The [ConstraintSetForInlineDsl] instance that defines the layout constraints.
 * @param optimizationLevel An integer flag passed to [Measurer2.performMeasure] for the constraint solver.
 * @param remeasureRequesterState A [MutableState] that is toggled by [ToggleRemeasureAction].
 * Reading from this state within the [measure] block forces a re-measure of the layout.
 */
internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    /**
     * The size returned by performMeasure becomes the layout's own size, and the placement lambda
     * reuses the same measurables and placeables from this call.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is built on every pass, so the placement step never sees placeables left over
        // from an earlier pass; LinkedHashMap keeps them in the order they were added.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // The value is thrown away; only the act of reading it counts, and it must happen inside
        // measure for the dependency to be recorded.
        contentTracker.value // Don't remove
        // performMeasure fills placeables as a side effect and returns the overall width and
        // height.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel,
        )
        // To ensure that this measurePolicy is remeasured when remeasureRequesterState changes, we need to at least read
        // that state value in this lambda
        remeasureRequesterState.value // Don't remove
        // The lambda runs later, in the placement phase, after measure has returned, and captures
        // this pass's measurables and placeables.
        return layout(size.width, size.height) {
            // with(measurer) brings the measurer's members into scope, so performLayout is
            // resolved on it from inside the placement block.
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}
