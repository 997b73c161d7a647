/*
 * Renders the "Guide" key label with the same strokeGray, sf_pro, weight 500, centered styling as
 * the Exit and Themes labels, with font padding turned off.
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
 * A stateless object whose invoke operator makes SeventhGuideLabel() read like a composable call
 * where it is used.
 */
internal object SeventhGuideLabel {
    @Composable
    operator fun invoke() {
        // The text is fixed to "Guide" at 15.sp, and there is no parameter for size or color.
        Text(
            "Guide",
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
