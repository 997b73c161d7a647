package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope

/** ConstrainAllEdgesAgain Is a utility function for constraining start, end, top, and bottom sides of a composable */
internal fun ConstrainAllEdgesAgain(constrainAs: ConstrainScope) = with(constrainAs) {
    // These are the same four links as ConstrainAllEdges, so the placement is identical.
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
