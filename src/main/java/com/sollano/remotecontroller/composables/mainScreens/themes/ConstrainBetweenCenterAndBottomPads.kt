/*
 * Places a layout vertically between the bottom of the center layout and the top of the bottom
 * pads.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBetweenCenterAndBottomPads(
    private val centerLayout: ConstrainedLayoutReference,
    private val bottomPads: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(centerLayout.bottom)
        constrain.bottom.linkTo(bottomPads.top)
        // Stretches the height across the whole gap; without it the layout keeps its content
        // height and centers between the two anchors.
        constrain.height = Dimension.fillToConstraints
    }
}
