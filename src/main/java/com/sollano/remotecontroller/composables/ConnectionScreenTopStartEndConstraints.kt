/*
 * Links a composable's top to the parent's top and both its start and end to the parent, leaving
 * its bottom unconstrained.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope

internal object ConnectionScreenTopStartEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
