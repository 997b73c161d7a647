/*
 * Gives a reusable constraint block that anchors a composable's bottom edge to the top of the
 * given bottom-bar reference.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomBarConstraint(
    private val bottomBarLayout: ConstrainedLayoutReference
) :  (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(bottomBarLayout.top)
    }
}
