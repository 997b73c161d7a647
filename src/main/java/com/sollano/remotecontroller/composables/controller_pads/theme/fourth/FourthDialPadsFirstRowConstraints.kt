package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places the element across the parent, right below the fourth theme DialPads' first row */
internal class FourthDialPadsFirstRowConstraints(
    private val firstRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Linking both sides to the parent centres the element horizontally while it keeps its own
        // width.
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(firstRow.bottom)
    }
}
