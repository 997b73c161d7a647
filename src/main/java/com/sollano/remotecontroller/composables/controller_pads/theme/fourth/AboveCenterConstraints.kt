/*
 * Places a ConstraintLayout child in the band from the top of crossLayout down to the top of
 * centerView. Horizontally, the child sits in the centre of the parent. The class has the
 * (ConstrainScope) -> Unit shape, so it can be passed as a constraint block.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AboveCenterConstraints(
    private val crossLayout: ConstrainedLayoutReference,
    private val centerView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(crossLayout.top)
        // Top and bottom are both linked, so the child is centred vertically in that band.
        constrainScope.bottom.linkTo(centerView.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
