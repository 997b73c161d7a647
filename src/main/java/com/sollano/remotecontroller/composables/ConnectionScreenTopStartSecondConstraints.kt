/*
 * Links top and start to the parent exactly as ConnectionScreenTopStartConstraints does, leaving
 * end and bottom free.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope

internal object ConnectionScreenTopStartSecondConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
    }
}
