package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Links the bottom of the constrained element to the top of the bottom bar.
 */
private class BottomBarConstraint constructor(private val bottomBarLayout: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // This block sets the bottom edge only; other edges need their own constraints.
        scope.bottom.linkTo(bottomBarLayout.top)
    }
}
