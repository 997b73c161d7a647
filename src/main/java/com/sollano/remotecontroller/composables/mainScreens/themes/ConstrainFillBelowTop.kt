/*
 * Places a layout directly below the given top layout, spanning the parent's full width, with its
 * bottom left unlinked.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainFillBelowTop(
    private val topLayout: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.start.linkTo(constrain.parent.start); constrain.end.linkTo(constrain.parent.end)
        // fillToConstraints takes the width from the start and end links set on the line above.
        constrain.top.linkTo(topLayout.bottom); constrain.width = Dimension.fillToConstraints
    }
}
