/*
 * Constraint block that centers a composable horizontally in the parent and pins its top to the
 * bottom of the given second row.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SixthDialPadBelowSecondRow(private val secondRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Only the vertical link depends on the row; horizontal placement ignores it.
            top.linkTo(secondRow.bottom)
        }
    }
}
