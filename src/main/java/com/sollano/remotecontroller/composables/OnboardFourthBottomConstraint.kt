/*
 * Pins an element to its parent's bottom, start and end edges, sizing its height from the parent.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object OnboardFourthBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // The 0.5f fraction makes the height half of the parent's height.
        scope.height = Dimension.percent(0.5f)
    }
}
