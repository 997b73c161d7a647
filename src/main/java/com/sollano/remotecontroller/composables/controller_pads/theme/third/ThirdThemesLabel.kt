/*
 * Draws the word Themes as a centered gray label in sf_pro at medium weight and 15 sp, held as a
 * composable lambda with font padding removed.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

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
 * Callers invoke themesLabel() inside a composition; the text, color and size are fixed here and
 * cannot be passed in.
 */
internal val themesLabel =

    @Composable
    {
        // The longest word label keeps the shared 15 sp size, and dropping font padding trims the
        // space the font would add above and below.
        Text(
            text = "Themes",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 15.sp,
            fontFamily = FontFamily(Font(R.font.sf_pro)),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W500,
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
