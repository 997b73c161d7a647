/*
 * Constraint block placing a composable horizontally between the keyboard button's end and the
 * home button's start, with its bottom on the parent's bottom.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MiddleRowConstraints(
    private val keyboardBtn: ConstrainedLayoutReference,
    private val homeBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(keyboardBtn.end)
            end.linkTo(homeBtn.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
