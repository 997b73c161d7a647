/*
 * Pins an element's bottom edge to its parent's bottom and sets no other edges or sizes.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope

private object BottomConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        bottom.linkTo(parent.bottom)
    }
}
