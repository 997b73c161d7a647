/*
 * Constraint block that places a composable directly below a referenced layout and links its start
 * and end edges to the parent's edges.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TopLayoutBelowFullWidth(private val topLayout: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(topLayout.bottom)
            // fillToConstraints stretches the width from the parent's start to its end. Without it
            // the composable keeps its own width and is centred horizontally.
            width = Dimension.fillToConstraints
        }
    }
}
