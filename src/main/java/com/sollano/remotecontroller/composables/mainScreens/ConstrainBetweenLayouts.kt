/*
 * Stretches a ConstraintLayout child across the parent's full width and fills the vertical gap
 * between the bottom of one reference and the top of another, for use as a constrainAs block.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBetweenLayouts(private val topLayout: ConstrainedLayoutReference,
                              private val bottomPads: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope){
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(topLayout.bottom)
        constrainAs.bottom.linkTo(bottomPads.top)
        // fillToConstraints sizes the child from its linked edges, so it grows or shrinks with the
        // gap instead of wrapping its content.
        constrainAs.height = Dimension.fillToConstraints
        constrainAs.width = Dimension.fillToConstraints
    }
}
