/*
 * Links all four edges of a child to the matching edges of crossLayout. The child then shares
 * crossLayout's bounds, not the parent's, which lets it overlay that layout.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MatchCrossLayoutConstraints(private val crossLayout: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(crossLayout.start)
        constrainScope.end.linkTo(crossLayout.end)
        constrainScope.top.linkTo(crossLayout.top)
        constrainScope.bottom.linkTo(crossLayout.bottom)
    }
}
