/*
 * Constraint block that places a composable between two other layouts, with its top linked to the
 * bottom of one and its bottom linked to the top of the other.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CenterBetweenLayouts(private val centerLayout: ConstrainedLayoutReference, private val bottomPads: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(centerLayout.bottom)
            bottom.linkTo(bottomPads.top)
            // fillToConstraints makes the height follow the two links above. Without it the
            // composable keeps its own height and is centred in the gap.
            height = Dimension.fillToConstraints
        }
    }
}
