/*
 * Renders a fixed "Exit" label in the sf_pro font resource at 15 sp and weight W500, centred and
 * coloured with the theme's strokeGray.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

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

@Composable
internal fun FifthExitLabel() {
    // A font family built from the single sf_pro font resource.
    val sfPro = FontFamily(Font(R.font.sf_pro))
    // Turning includeFontPadding off removes the extra space Android adds above and below the
    // glyphs, so the label's box fits the text closely.
    Text(
        text = "Exit", modifier = Modifier, color = strokeGray, fontSize = 15.sp, fontWeight = FontWeight.W500,
        fontFamily = sfPro, textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )
}
