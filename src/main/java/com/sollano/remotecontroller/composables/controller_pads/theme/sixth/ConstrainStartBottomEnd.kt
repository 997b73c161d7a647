package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope

/** ConstrainStartBottomEnd Is a utility function for constraining start, bottom, and end sides of a composable */
internal fun ConstrainStartBottomEnd(constrainAs: ConstrainScope) = with(constrainAs) {
    // Start and end together centre it horizontally, and the bottom link pins it to the parent's
    // bottom.
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
}
