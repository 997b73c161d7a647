package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Places the element below the fourth theme DialPads' third row, filling the row's width */
internal class FourthDialPadsThirdRowConstraints(
    private val thirdRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(thirdRow.start)
        scope.end.linkTo(thirdRow.end)
        scope.top.linkTo(thirdRow.bottom)
        // The width spans exactly from thirdRow's start to its end instead of the element's own
        // wrapped width.
        scope.width = Dimension.fillToConstraints
    }
}
