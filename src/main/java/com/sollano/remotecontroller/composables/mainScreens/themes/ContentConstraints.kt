/*
 * Constrains an element to span the parent horizontally and to sit vertically between the bottom
 * of the top layout and the top of the bottom pads.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentConstraints(
    private val topLayout: ConstrainedLayoutReference,
    private val bottomPads: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(topLayout.bottom)
        bottom.linkTo(bottomPads.top)
        // Both sizes follow the linked anchors, not the content.
        height = Dimension.fillToConstraints
        width = Dimension.fillToConstraints
    }
}
