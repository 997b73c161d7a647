/*
 * Constrains a layout to the span from the parent's start to the center guideline's end,
 * bottom-aligned with the cross center.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainToCenterGuideline(
    private val centerGuideline: ConstrainedLayoutReference,
    private val crossCenter: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.start.linkTo(constrain.parent.start)
        // Width is not set, so the layout keeps its own size and centers within that span.
        constrain.end.linkTo(centerGuideline.end)
        constrain.bottom.linkTo(crossCenter.bottom)
    }
}
