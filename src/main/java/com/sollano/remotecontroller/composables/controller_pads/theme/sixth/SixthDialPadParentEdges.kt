/*
 * Constraint block with a single shared instance that centers a composable horizontally in its
 * parent and pins its top to the parent's top edge.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope

internal object SixthDialPadParentEdges : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
