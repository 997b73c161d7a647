/*
 * Places an element so it spans its parent horizontally, with start and end tied to the parent's
 * edges and its top directly below the bottom of secondRow.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FifthDialPadSecondRowConstraint(private val secondRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(secondRow.bottom)
        }
    }
}
