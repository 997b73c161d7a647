/*
 * Constraint block that anchors a composable to the top-start corner of its ConstraintLayout
 * parent.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal object StartTopToParent : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
