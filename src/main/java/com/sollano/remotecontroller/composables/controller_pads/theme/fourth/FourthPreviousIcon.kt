package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal object FourthPreviousIcon {
    @Composable
    operator fun invoke() {
        // This drawable is also used, rotated, by FourthNextIcon, so replacing it changes
        // both icons.
        Icon(
            painter = painterResource(R.drawable.prev_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }
}
