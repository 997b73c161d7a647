/*
 * Anchors a composable to the parent's top edge and stretches its width between the parent's start
 * and end edges.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val OnboardThirdTopConstraints: (ConstrainScope.() -> Unit) = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}
