/*
 * Draws the play arrow icon tinted strokeGray with an empty content description. Its plain
 * Modifier adds no size or placement, so the Icon keeps its default size. Because invoke is an
 * operator, callers write FourthPlayIcon() as if it were a function.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal object FourthPlayIcon {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.play_arrow_icon),
            contentDescription = "",
            tint = strokeGray,
            modifier = Modifier
        )
    }
}
