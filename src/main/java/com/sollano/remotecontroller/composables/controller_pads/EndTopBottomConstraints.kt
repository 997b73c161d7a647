/*
 * Pins an element's end to its parent's end and links top and bottom to the parent, centering it
 * vertically.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.constraintlayout.compose.ConstrainScope

internal data object EndTopBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.parent.also {
            p1.end.linkTo(it.end)
            p1.top.linkTo(it.top)
            p1.bottom.linkTo(it.bottom)
        }
    }
}
