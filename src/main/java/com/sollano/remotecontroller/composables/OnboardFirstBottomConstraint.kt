/*
 * Pins a constrained element to the parent's bottom and both sides, and sizes its height to half
 * the parent.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

fun constrainBottomToParent(it: ConstrainScope) {
    it.bottom.linkTo(it.parent.bottom)
    it.start.linkTo(it.parent.start)
    it.end.linkTo(it.parent.end)
    it.height = Dimension.percent(0.5f)
}
