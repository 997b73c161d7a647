/*
 * Acts as a ConstraintLayout constrain block that pins the constrained composable's bottom edge to
 * the top of the given bottom-bar reference.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomBarTopLink (private val bottomBarLayout: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope)
        {
            bottom.linkTo(bottomBarLayout.top)
        }

    }

}
