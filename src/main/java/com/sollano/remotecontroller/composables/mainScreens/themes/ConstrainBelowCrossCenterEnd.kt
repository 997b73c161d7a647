/*
 * Places an element so it is centered vertically on the bottom edge of the given reference and
 * aligned with that reference's end side.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowCrossCenterEnd(private val crossCenter: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(crossCenter.bottom)
        // Top and bottom share one anchor, so the element straddles that edge.
        constrainAs.top.linkTo(crossCenter.bottom)
        constrainAs.end.linkTo(crossCenter.end)
    }
}
