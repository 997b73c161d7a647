package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope

/** ConstrainAllEdges Is a utility function for constraining start, end, top, and bottom sides of a composable */
internal fun ConstrainAllEdges(constrainAs: ConstrainScope) = with(constrainAs){
    // Linking both start and end, and both top and bottom, centres the composable in its parent.
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
