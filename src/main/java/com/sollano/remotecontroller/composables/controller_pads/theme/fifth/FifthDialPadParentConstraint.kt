/*
 * Ties an element's start and end to the parent's edges and its top to the parent's top, so it
 * sits horizontally centred at the top of the layout.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.constraintlayout.compose.ConstrainScope

object FifthDialPadParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
