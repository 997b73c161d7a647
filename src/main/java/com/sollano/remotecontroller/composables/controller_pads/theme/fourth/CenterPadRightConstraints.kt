/*
 * Constraint block for a child placed right of the centre pad: it is centred vertically in the
 * parent and its start is linked to the pad's end.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterPadRightConstraints(private val centerPad: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            start.linkTo(centerPad.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
