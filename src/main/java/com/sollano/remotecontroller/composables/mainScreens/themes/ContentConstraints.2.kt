/*
 * Places a layout between the bottom of a top reference and the top of a bottom bar, and is passed
 * wherever a ConstrainScope lambda is expected.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentConstraints(
    private val topLayout: ConstrainedLayoutReference,
    private val bottomBarLayout: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(topLayout.bottom)
        constrainAs.bottom.linkTo(bottomBarLayout.top)
        // The height stretches to fill the gap between the two links.
        constrainAs.height = Dimension.fillToConstraints
    }
}
