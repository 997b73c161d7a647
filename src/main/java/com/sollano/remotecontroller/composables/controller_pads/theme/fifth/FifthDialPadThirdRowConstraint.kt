/*
 * Unlike the other row constraints, this ties start and end to thirdRow's edges rather than the
 * parent's. The element is centred within thirdRow's horizontal span and sits directly below it.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FifthDialPadThirdRowConstraint(private val thirdRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.apply {
            start.linkTo(thirdRow.start)
            end.linkTo(thirdRow.end)
            top.linkTo(thirdRow.bottom)
        }
    }
}
