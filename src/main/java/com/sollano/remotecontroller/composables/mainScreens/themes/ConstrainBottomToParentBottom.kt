/*
 * Stateless singleton constraint that pins a layout's bottom edge to its parent's bottom edge.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.bottom.linkTo(constrain.parent.bottom)
    }
}
