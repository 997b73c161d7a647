/*
 * Renders the "Themes" key label: centered text in strokeGray, sf_pro at weight 500 and 15.sp,
 * with the platform's extra font padding turned off.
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

internal object SeventhThemesLabel {
    @Composable
    operator fun invoke() {
        // This style matches SeventhExitLabel and SeventhGuideLabel, so edit all three together.
        Text(
            "Themes",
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
