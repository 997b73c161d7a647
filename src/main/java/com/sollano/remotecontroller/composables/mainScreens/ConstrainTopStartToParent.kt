/*
 * Constraint block that anchors an element's top and start to the parent's top and start, leaving
 * bottom, end and size unconstrained.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopStartToParent : ((ConstrainScope) -> Unit) {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
