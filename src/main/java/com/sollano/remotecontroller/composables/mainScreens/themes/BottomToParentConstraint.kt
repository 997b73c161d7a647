/*
 * Constraint block that pins a composable's bottom edge to the bottom edge of its parent
 * ConstraintLayout.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomToParentConstraint : (ConstrainScope) -> Unit{

    override operator fun invoke(scope : ConstrainScope){
        with(scope){ bottom.linkTo(parent.bottom) }
    }
}
