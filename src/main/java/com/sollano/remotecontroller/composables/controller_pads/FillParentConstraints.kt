/*
 * Constrains start, end, top and bottom to the parent's matching edges, the same links as
 * CenterFillConstraints, so the element is centered on both axes.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.constraintlayout.compose.ConstrainScope

internal data object FillParentConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.parent.also {
            p1.start.linkTo(it.start)
            p1.end.linkTo(it.end)
            p1.top.linkTo(it.top)
            p1.bottom.linkTo(it.bottom)
        }
    }
}
