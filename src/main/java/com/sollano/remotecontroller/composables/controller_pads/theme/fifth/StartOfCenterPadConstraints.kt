/*
 * Constraint block for an element on the end side of the center pad: its start edge touches the
 * pad's end edge.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StartOfCenterPadConstraints(
    private val centerPad: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainedLayoutReference: ConstrainScope) {
        with(constrainedLayoutReference) {
            // Linking top and bottom to the parent centers it vertically in the parent.
            top.linkTo(parent.top)
            start.linkTo(centerPad.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
