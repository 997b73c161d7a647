/*
 * Constrains a composable vertically between the center layout's bottom and the bottom bar's top.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private fun ConstrainBetweenCenterAndBottom(
    centerLayout: ConstrainedLayoutReference,
    bottomBarLayout: ConstrainedLayoutReference
): ConstrainScope.() -> Unit =
    {
        top.linkTo(centerLayout.bottom)
        bottom.linkTo(bottomBarLayout.top)
        height = Dimension.fillToConstraints
    }
