/*
 * Places a ConstraintLayout child in the band from the start of crossLayout to the start of
 * centerView. Vertically, the child is centred in the parent. It is used as a (ConstrainScope) ->
 * Unit block.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class LeftOfCenterConstraints(
    private val crossLayout: ConstrainedLayoutReference,
    private val centerView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(crossLayout.start)
        // With start and end both linked, the child is centred horizontally in that band.
        constrainScope.end.linkTo(centerView.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
