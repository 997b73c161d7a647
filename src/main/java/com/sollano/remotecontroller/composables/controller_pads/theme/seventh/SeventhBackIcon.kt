/*
 * Draws the back_pad_icon drawable tinted white, and the object's invoke operator lets callers
 * write SeventhBackIcon() like a composable function call.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal object SeventhBackIcon {
    @Composable
    operator fun invoke() {
        Icon(
            painterResource(R.drawable.back_pad_icon),
            "",
            tint = Color.White
        )
    }
}
