/*
 * Supplies the Guide text label for the second theme as one private lambda, read through a getter.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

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
 * Matches the Exit and Themes labels in every argument except the text, so a size or colour change
 * must be made in all three files. Explicit arguments win over the style, leaving
 * includeFontPadding = false as its only effect.
 */
private val guideLabelContent: @Composable () -> Unit = {
    Text(
        text = "Guide",
        modifier = Modifier,
        color = strokeGray,
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        fontSize = 15.sp,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(resId = R.font.sf_pro)),
    )
}

/**
 * The getter hands back the single stored instance.
 */
internal val guideLabel: @Composable () -> Unit
    get() = guideLabelContent
