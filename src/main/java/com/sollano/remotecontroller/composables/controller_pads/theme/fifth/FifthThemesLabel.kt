/*
 * Draws the fixed word Themes, the longest of the fifth theme's three pad labels, in strokeGray at
 * 15sp and weight 500 in the sf_pro font.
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

/**
 * With no modifier parameter, callers cannot size or pad the label, so any spacing must come from
 * the slot that holds it.
 */
@Composable
internal fun FifthThemesLabel() {
    // Only the text differs from the Exit and Guide labels. The font, size, weight, colour and
    // padding settings must match theirs.
    val sfPro = FontFamily(Font(R.font.sf_pro))
    // TextStyle.Default.copy changes only the platform style. The explicit colour, size, weight,
    // font and alignment arguments are then applied over that style.
    Text(
        text = "Themes", modifier = Modifier, color = strokeGray, fontSize = 15.sp, fontWeight = FontWeight.W500,
        fontFamily = sfPro, textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )
}
