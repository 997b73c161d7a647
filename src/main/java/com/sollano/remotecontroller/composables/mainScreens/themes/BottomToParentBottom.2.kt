/*
 * Constraint block that pins a composable's bottom edge to the bottom of its ConstraintLayout
 * parent and leaves every other edge unset.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            bottom.linkTo(parent.bottom)
        }
    }
}
