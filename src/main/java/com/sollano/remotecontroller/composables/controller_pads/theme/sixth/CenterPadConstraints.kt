/*
 * Constraint block that spans an element from parent top to parent bottom and ends it where the
 * given pad starts.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterPadConstraints(private val centerPad: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        // Ending at the pad's start places the element on the pad's left.
        constraints.end.linkTo(centerPad.start)
        constraints.bottom.linkTo(constraints.parent.bottom)
    }

}
