/*
 * Pins a composable to the parent's bottom edge, centred horizontally, with its height set to half
 * the parent's height.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val OnboardThirdBottomConstraints: (ConstrainScope.() -> Unit) = {
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    height = Dimension.percent(0.5f)
}
