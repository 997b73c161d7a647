/*
 * Constraint block for a child placed on the end side of the center pad, with its own end edge
 * meeting the pad's start.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CenterPadEndSideConstraint(
    private val centerPad: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Linking to both parent top and bottom centers the child vertically at the default
            // bias.
            top.linkTo(parent.top)
            end.linkTo(centerPad.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
