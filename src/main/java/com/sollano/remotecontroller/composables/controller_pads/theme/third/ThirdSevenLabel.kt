/*
 * Provides the digit 7 as a composable lambda that renders centered gray sf_pro text at medium
 * weight and 16 sp, with the same styling as the other labels here.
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
 * Holds a lambda rather than a function, so a pad can receive and invoke it like any other label
 * slot value.
 */
internal val sevenLabel =

    @Composable
    {
        // Font padding is turned off so the label's height follows the glyph and lines up with
        // neighbouring digit keys of the same size.
        Text(
            text = "7",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.sf_pro)),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W500,
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
