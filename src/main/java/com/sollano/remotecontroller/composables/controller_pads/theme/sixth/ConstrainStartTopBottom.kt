package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope

/** ConstrainStartTopBottom Is a utility function for constraining start, top, and bottom sides of a composable */
internal fun ConstrainStartTopBottom(constrainAs: ConstrainScope) = with(constrainAs) {
    // Top and bottom together centre it vertically, and the start link pins it to the parent's
    // start.
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
