/*
 * Compose ConstraintLayout block that pins a composable's end and bottom edges to its parent's.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainEndAndBottomToParent : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
    }

}
