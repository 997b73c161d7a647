/*
 * Pins a composable to the parent's top-start corner and leaves its end and bottom unconstrained.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope

internal object ConnectionScreenTopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
    }
}
