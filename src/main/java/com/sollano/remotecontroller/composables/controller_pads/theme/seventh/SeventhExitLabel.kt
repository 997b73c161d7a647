/*
 * Draws the word "Exit" as a key label in the seventh theme: centered strokeGray text in sf_pro at
 * weight 500, with platform font padding turned off.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Called as SeventhExitLabel() through the invoke operator below, and the object itself holds no
 * state.
 */
internal object SeventhExitLabel {
    @Composable
    operator fun invoke() {
        // Uses 15.sp, which is 2.sp below the 17.sp of the dial pad digits, so word labels stay
        // smaller than digits.
        Text(
            "Exit",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 15.sp,
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(
                Font(R.font.sf_pro)
            ),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(
                platformStyle = PlatformTextStyle(false)
            )
        )
    }
}
