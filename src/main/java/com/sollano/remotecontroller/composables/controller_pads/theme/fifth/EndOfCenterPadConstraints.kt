/*
 * Constraint block for an element on the start side of the center pad: its end edge touches the
 * pad's start edge.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EndOfCenterPadConstraints(
    private val centerPad: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainedLayoutReference: ConstrainScope) {
        with(constrainedLayoutReference) {
            // Linking top and bottom to the parent centers it vertically in the parent.
            top.linkTo(parent.top)
            end.linkTo(centerPad.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
