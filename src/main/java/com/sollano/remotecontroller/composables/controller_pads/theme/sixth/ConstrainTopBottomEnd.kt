package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope

/** ConstrainTopBottomEnd Is a utility function for constraining top, bottom, and end sides of a composable */
internal fun ConstrainTopBottomEnd(constrainAs: ConstrainScope) = with(constrainAs) {
    // Top and bottom centre it vertically, and the end link pins it to the end.
    bottom.linkTo(parent.bottom)
    top.linkTo(parent.top)
    end.linkTo(parent.end)
}
