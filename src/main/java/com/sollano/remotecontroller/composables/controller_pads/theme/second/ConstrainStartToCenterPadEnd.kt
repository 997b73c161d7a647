/*
 * Holds a center-pad reference and provides a reusable constraint block that pins an element
 * against that pad's end side.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Right column: start linked to the center pad's end, filling the parent's height.
internal class ConstrainStartToCenterPadEnd(
    private val centerPad: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        // No end link and no width are set here, so the horizontal size is left to the element's
        // own dimension setting.
        constrainAs.start.linkTo(centerPad.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.height = Dimension.fillToConstraints
    }
}
