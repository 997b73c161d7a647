/*
 * Constraint block that pins only a composable's top edge to the top of its parent.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal object TopToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(parent.top)
        }
    }
}
