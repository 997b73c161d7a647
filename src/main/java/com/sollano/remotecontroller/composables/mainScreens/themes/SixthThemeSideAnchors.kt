/*
 * Places an element directly below the top layout, spanning the full width of the parent.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class SixthThemeSideAnchors(
    private val topLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(topLayout.bottom)
        // fillToConstraints stretches the width between the start and end parent links, instead of
        // keeping the element's own width centered.
        constrainAs.width = Dimension.fillToConstraints
    }
}
