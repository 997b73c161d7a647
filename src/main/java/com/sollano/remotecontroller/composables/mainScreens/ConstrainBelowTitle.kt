/*
 * Constraint block that places an element between the bottom of title and the top of
 * bottomBarLayout.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBelowTitle(
    private val title: ConstrainedLayoutReference,
    private val bottomBarLayout: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(title.bottom)
        constrainAs.bottom.linkTo(bottomBarLayout.top)
        // fillToConstraints stretches the height to fill the whole gap between those two anchors.
        constrainAs.height = Dimension.fillToConstraints
    }
}
