/*
 * Constraint block that only links the start edge of the constrained item to its parent's start
 * edge.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope

private object DeviceItemStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) =
        constrainScope.start.linkTo(constrainScope.parent.start)
}
