/*
 * Pins an element's top to its parent's top and links start and end to the parent, centering it
 * horizontally.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.constraintlayout.compose.ConstrainScope

internal data object TopStartEndConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.parent.also {
            p1.top.linkTo(it.top)
            p1.end.linkTo(it.end)
            p1.start.linkTo(it.start)
        }
    }
}
