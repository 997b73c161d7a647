/*
 * Makes an element span the vertical gap between the bottom of the center reference and the top of
 * the bottom-bar reference.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBetweenCenterAndBottomBar(private val centerLayout: ConstrainedLayoutReference,
                                                  private val bottomBarLayout: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(centerLayout.bottom)
        constrainAs.bottom.linkTo(bottomBarLayout.top)
        // Without fillToConstraints the element keeps its own height and is only centered in the
        // gap, instead of stretching to fill it.
        constrainAs.height = Dimension.fillToConstraints
    }
}
