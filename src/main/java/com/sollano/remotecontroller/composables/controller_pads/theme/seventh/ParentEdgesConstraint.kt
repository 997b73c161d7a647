package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Aligns to the parent's edges:
 *
 * 1. The start edge
 * 2. The end edge
 * 3. The top edge
 * */
object ParentEdgesConstraint : (ConstrainScope) -> Unit {
    /**
     * Start and end are both linked and the bottom is left free, so the element is centred
     * horizontally and pinned to the top.
     */
    override fun invoke(top: ConstrainScope) {
        top.start.linkTo(anchor = top.parent.start)
        top.end.linkTo(anchor = top.parent.end)
        top.top.linkTo(anchor = top.parent.top)
    }
}
