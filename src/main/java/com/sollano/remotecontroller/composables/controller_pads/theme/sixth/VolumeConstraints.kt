/*
 * Constraint block that gives an element the same vertical extent as the volume reference and
 * centers it horizontally in the parent.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VolumeConstraints(val volume: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(volume.top)
        constraints.bottom.linkTo(volume.bottom)
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
        // Stretches the height to fill the volume's top-to-bottom span instead of wrapping the
        // content.
        constraints.height = Dimension.fillToConstraints
    }
}
