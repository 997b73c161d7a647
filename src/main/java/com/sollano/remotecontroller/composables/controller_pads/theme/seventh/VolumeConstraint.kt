/*
 * Constraint block that aligns a child with the volume reference on the vertical axis and spans it
 * across the parent on the horizontal axis.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class VolumeConstraint(
    private val volume: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Top and bottom tied to volume center the child on it vertically, and start and end
            // tied to parent center it horizontally.
            top.linkTo(volume.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(volume.bottom)
        }
    }
}
