/*
 * Constraint block pinning a composable to its parent's bottom and end edges, leaving top and
 * start unconstrained.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
