/*
 * Constraint block for a child placed left of the centre pad: it is centred vertically in the
 * parent and its end is linked to the pad's start.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterPadLeftConstraints(private val centerPad: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            end.linkTo(centerPad.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
