/*
 * Constraint block for a child placed on the start side of the center pad, with its own start edge
 * meeting the pad's end.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CenterPadStartSideConstraint(
    private val centerPad: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Linking to both parent top and bottom centers the child vertically at the default
            // bias.
            top.linkTo(parent.top)
            start.linkTo(centerPad.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
