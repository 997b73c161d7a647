/*
 * Constraint block that spans a widget across the parent's start and end edges and places its top
 * directly under the first row's bottom.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowFirstRow(private val firstRow: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(top: ConstrainScope) {
        top.start.linkTo(anchor = top.parent.start)
        top.end.linkTo(anchor = top.parent.end)
        top.top.linkTo(anchor = firstRow.bottom)
    }
}
