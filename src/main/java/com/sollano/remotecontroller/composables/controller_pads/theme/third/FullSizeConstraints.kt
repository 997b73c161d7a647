/*
 * Stateless constraint block that links all four edges of an element to the matching parent edges,
 * bounding it by the parent on every side.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.constraintlayout.compose.ConstrainScope

/**
 * One shared instance serves every caller because it holds no state.
 */
object FullSizeConstraints :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
