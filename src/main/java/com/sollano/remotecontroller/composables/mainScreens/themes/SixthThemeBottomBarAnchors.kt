/*
 * Places an element in the vertical gap between the center layout and the bottom bar, stretching
 * its height to fill that gap.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class SixthThemeBottomBarAnchors(
    private val centerLayout: ConstrainedLayoutReference,
    private val bottomBarLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(centerLayout.bottom)
        constrainAs.bottom.linkTo(bottomBarLayout.top)
        // Without fillToConstraints the element keeps its own height and is only centered in the
        // gap.
        constrainAs.height = Dimension.fillToConstraints
    }
}
