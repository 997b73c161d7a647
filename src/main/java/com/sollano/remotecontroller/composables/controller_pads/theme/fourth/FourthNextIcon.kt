/*
 * Draws the next-track icon by reusing the previous-arrow drawable, tinted strokeGray and with an
 * empty content description.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal object FourthNextIcon {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.prev_icon),
            contentDescription = "",
            tint = strokeGray,
            modifier = Modifier.rotate(180f)
        )
    }
}
