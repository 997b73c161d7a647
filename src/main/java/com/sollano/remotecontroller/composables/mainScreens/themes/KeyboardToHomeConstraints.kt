/*
 * Pins an element to the parent's bottom and places it horizontally between keyboardBtn's end and
 * homeBtn's start.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class KeyboardToHomeConstraints(
    private val keyboardBtn: ConstrainedLayoutReference,
    private val homeBtn: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(keyboardBtn.end)
        // Linking both horizontal sides centers the element in the gap between the two buttons.
        constrainAs.end.linkTo(homeBtn.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
