/*
 * Constraint block that spans an element between the parent's top and bottom and ends it where the
 * given center pad starts; its start edge stays unlinked.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterPadConstraints(private val centerPad: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            end.linkTo(centerPad.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
