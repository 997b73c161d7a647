/*
 * Constrains an element to span its parent horizontally and sit directly below the given top
 * reference.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstraintsToTopLayout(
    private val topLayout: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(topLayout.bottom)
            // Width stretches between the start and end links instead of keeping the content's
            // measured width.
            width = Dimension.fillToConstraints
        }
    }
}
