/*
 * Constraint block that places a ConstraintLayout child so its start edge meets the end of the
 * given reference.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainCenterPad(private val centerPad: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Linking both top and bottom to the parent centers the child vertically in it.
            top.linkTo(parent.top)
            start.linkTo(centerPad.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
