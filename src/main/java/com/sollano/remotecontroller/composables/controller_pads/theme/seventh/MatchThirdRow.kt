/*
 * Constraint block that gives a widget the same start and end anchors as the third row and places
 * its top directly below that row.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MatchThirdRow(private val thirdRow: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(top: ConstrainScope) {
        top.start.linkTo(anchor = thirdRow.start)
        top.end.linkTo(anchor = thirdRow.end)
        top.top.linkTo(anchor = thirdRow.bottom)
    }
}
