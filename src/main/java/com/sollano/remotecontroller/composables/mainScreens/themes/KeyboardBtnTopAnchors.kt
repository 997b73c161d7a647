/*
 * Constraint block that centres a composable horizontally across the parent and vertically between
 * the parent's top and the top of the keyboard button reference.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class KeyboardBtnTopAnchors(
    private val keyboardBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(keyboardBtn.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
