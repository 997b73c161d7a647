/*
 * Constraint block that puts a composable directly below the third row, with its start and end
 * aligned to that row's edges.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SixthDialPadBelowThirdRow(private val thirdRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Unlike the first two row blocks, these horizontal links follow the row, not the
            // parent.
            start.linkTo(thirdRow.start)
            end.linkTo(thirdRow.end)
            top.linkTo(thirdRow.bottom)
        }
    }
}
