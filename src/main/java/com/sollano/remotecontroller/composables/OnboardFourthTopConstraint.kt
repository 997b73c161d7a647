/*
 * Anchors an element to its parent's top, start and end edges, stretching its width between the
 * side links.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object OnboardFourthTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // fillToConstraints makes the width span the start-to-end links.
        scope.width = Dimension.fillToConstraints

    }
}
