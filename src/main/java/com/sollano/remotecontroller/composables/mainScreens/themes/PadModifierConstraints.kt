/*
 * Constraint block anchoring all four edges to the parent, which centers the composable within it
 * on both axes.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

private val PadModifierConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}
