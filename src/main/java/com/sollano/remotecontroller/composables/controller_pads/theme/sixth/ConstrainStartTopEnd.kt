package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope

/** ConstrainStartTopEnd Is a utility function for constraining start, top, and end sides of a composable */
internal fun ConstrainStartTopEnd(constrainAs: ConstrainScope) = with(constrainAs) {
    // Start and end centre it horizontally, and the top link pins it to the top.
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    end.linkTo(parent.end)
}
