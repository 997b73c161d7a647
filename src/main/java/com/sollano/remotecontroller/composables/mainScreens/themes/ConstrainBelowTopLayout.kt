/*
 * Constrains a composable to sit just below the given top layout; fillToConstraints sizes its
 * width to the gap between the parent's start and end links.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private fun ConstrainBelowTopLayout(topLayout: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(topLayout.bottom)
        width = Dimension.fillToConstraints
    }
