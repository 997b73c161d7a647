/*
 * Links a composable's top edge to its parent's top when used as a ConstraintLayout constrainAs
 * block.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope

object ConnectTopToParentTop: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope){
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
