/*
 * Anchors the start and bottom edges to the parent, placing the composable in the bottom-start
 * corner, where start follows layout direction.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal object PadConstrainStartBottom : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
