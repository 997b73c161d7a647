/*
 * Links all four edges of an element to the matching parent edges, centering it both horizontally
 * and vertically within the parent.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.constraintlayout.compose.ConstrainScope

internal data object CenterFillConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.parent.also {
            p1.start.linkTo(it.start)
            p1.end.linkTo(it.end)
            p1.top.linkTo(it.top)
            p1.bottom.linkTo(it.bottom)
        }
    }
}
