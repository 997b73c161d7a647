/*
 * Constraint block that spans the parent's full width and matches the vertical extent of the
 * volume reference.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VolumeConstraints(private val volume: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainedLayoutReference: ConstrainScope) {
        with(constrainedLayoutReference) {
            top.linkTo(volume.top)
            bottom.linkTo(volume.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints sets the height to the distance between volume's top and bottom,
            // not to the content's own height.
            height = Dimension.fillToConstraints
        }
    }
}
