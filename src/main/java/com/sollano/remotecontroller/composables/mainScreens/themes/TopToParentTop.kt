/*
 * Constraint block that pins a composable's top edge to its parent's top.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

private val TopToParentTop: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
}
