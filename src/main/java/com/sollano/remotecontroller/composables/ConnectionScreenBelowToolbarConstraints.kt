/*
 * Constrains a composable to sit directly below the given toolbar reference, span the parent's
 * full width and reach the parent's bottom.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConnectionScreenBelowToolbarConstraints(
    private val toolbar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        // Anchors the top edge to the toolbar rather than the parent's top.
        top.linkTo(toolbar.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
    }
}
