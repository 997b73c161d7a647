/*
 * Supplies a reusable ConstraintLayout constraint block that places a composable between a
 * guideline and the parent's end, bottom-aligned with a second reference.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterConstraints(
    private val centerGuideline: ConstrainedLayoutReference,
    private val crossCenter: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            end.linkTo(parent.end)
            // The start edge follows the guideline, so the horizontal span runs from the guideline
            // to the parent's end.
            start.linkTo(centerGuideline.start)
            bottom.linkTo(crossCenter.bottom)
        }
    }
}
