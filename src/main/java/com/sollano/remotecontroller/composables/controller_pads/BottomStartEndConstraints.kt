/*
 * Pins an element's bottom to its parent's bottom and links both start and end to the parent,
 * centering it horizontally.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.constraintlayout.compose.ConstrainScope

internal data object BottomStartEndConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.parent.also {
            p1.bottom.linkTo(it.bottom)
            p1.end.linkTo(it.end)
            p1.start.linkTo(it.start)
        }
    }
}
