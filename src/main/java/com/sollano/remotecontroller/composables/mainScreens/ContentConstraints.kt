/*
 * Places the main content between the parent's top and the given bottom layout's top, and
 * stretches its height across that gap.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ContentConstraints(
    private val bottomLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        top.linkTo(parent.top)
        bottom.linkTo(bottomLayout.top)
        // Without fillToConstraints the height would wrap the content rather than span the gap.
        height = Dimension.fillToConstraints
    }
}
