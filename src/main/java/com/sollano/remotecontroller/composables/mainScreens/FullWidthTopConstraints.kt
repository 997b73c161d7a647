/*
 * Constrains an element horizontally between the parent's start and end edges and pins its top to
 * the parent's top.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope

private object FullWidthTopConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }
}
