/*
 * Compose ConstraintLayout block, usable as a constrainAs lambda, that pins start and bottom edges
 * to the parent's.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainStartAndBottomToParent : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        bottom.linkTo(parent.bottom)
    }

}
