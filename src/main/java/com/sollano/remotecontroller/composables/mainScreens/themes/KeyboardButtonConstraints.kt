/*
 * Makes an element stretch from the parent's top down to the top of keyboardBtn. The height is
 * filled to those two anchors.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class KeyboardButtonConstraints(private val keyboardBtn: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        // The lower bound is keyboardBtn's top, so the element never overlaps that reference.
        constrainAs.bottom.linkTo(keyboardBtn.top)
        constrainAs.height = Dimension.fillToConstraints
    }
}
