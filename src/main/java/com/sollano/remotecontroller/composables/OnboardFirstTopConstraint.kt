/*
 * Pins a constrained element to the parent's top and both sides, and stretches its width to fill
 * the space between those side links.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

fun constrainTopToParent(it: ConstrainScope) {
    it.top.linkTo(it.parent.top)
    it.start.linkTo(it.parent.start)
    it.end.linkTo(it.parent.end)
    it.width = Dimension.fillToConstraints
}
