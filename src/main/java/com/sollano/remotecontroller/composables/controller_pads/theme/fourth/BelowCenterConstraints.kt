/*
 * Places a ConstraintLayout child in the band from the bottom of centerView down to the bottom of
 * crossLayout. Horizontally, the child sits in the centre of the parent. It is used as a
 * (ConstrainScope) -> Unit block.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BelowCenterConstraints(
    private val centerView: ConstrainedLayoutReference,
    private val crossLayout: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        // Linking both vertical edges centres the child in the gap below centerView.
        constrainScope.top.linkTo(centerView.bottom)
        constrainScope.bottom.linkTo(crossLayout.bottom)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
