/*
 * Places a ConstraintLayout child in the band from the end of centerView to the end of
 * crossLayout. Vertically, the child is centred in the parent. It is used as a (ConstrainScope) ->
 * Unit block.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RightOfCenterConstraints(
    private val centerView: ConstrainedLayoutReference,
    private val crossLayout: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        // With both horizontal edges linked, the child is centred in the gap after centerView.
        constrainScope.start.linkTo(centerView.end)
        constrainScope.end.linkTo(crossLayout.end)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
