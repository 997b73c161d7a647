/*
 * Holds a center-pad reference and provides a reusable constraint block that pins an element
 * against that pad's start side.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Left column: end linked to the center pad's start, filling the parent's height.
internal class ConstrainEndToCenterPadStart(
    private val centerPad: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        // No start link and no width are set here, so the horizontal size is left to the element's
        // own dimension setting.
        constrainAs.end.linkTo(centerPad.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.height = Dimension.fillToConstraints
    }
}
