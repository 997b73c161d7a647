package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope

/** Pins the element to the parent's start, end and top */
internal val FourthDialPadsParentTopConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
}
