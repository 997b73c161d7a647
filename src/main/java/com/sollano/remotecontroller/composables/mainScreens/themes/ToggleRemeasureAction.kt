/*
 * Forces the owning ConstraintLayout to run again by writing the state that
 * ConstraintLayoutMeasurePolicy reads and by flagging its constraint set.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * A lambda that, when invoked, triggers a re-measure and layout pass for the
 * parent `ConstraintLayout`.
 *
 * When invoked, it performs two actions:
 *
 * 1.  It toggles the boolean value of the [remeasureRequesterState]. Since this state is
 * read by the [ConstraintLayoutMeasurePolicy], the change invalidates the measure pass.
 *
 * 2.  It marks the [constraintSet] as dirty, so the constraints are processed again
 * on the next pass.
 *
 * @param remeasureRequesterState A `MutableState<Boolean>` that is toggled to trigger a state change.
 * @param constraintSet The [ConstraintSetForInlineDsl] to be marked as dirty.
 */
internal class ToggleRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Flipping the value, rather than writing a fixed value, means every call is a real
        // change: false becomes true, then false again, and each write invalidates the measure.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Set on every call, so the constraints are processed again even when nothing else about
        // them changed.
        constraintSet.knownDirty = true
    }
}
