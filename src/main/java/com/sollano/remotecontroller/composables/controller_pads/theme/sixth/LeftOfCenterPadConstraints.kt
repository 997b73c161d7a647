/*
 * Constraint block that spans an element from parent top to parent bottom and starts it where the
 * given pad ends.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LeftOfCenterPadConstraints(private val centerPad: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        // Starting at the pad's end places the element on the pad's right.
        constraints.start.linkTo(centerPad.end)
        constraints.bottom.linkTo(constraints.parent.bottom)
    }

}
