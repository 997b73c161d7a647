/*
 * Renders the digit 5 as a gray centered label that shares color, font, weight, alignment and
 * padding settings with the other labels in this package, differing only in its 16 sp size.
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
 * Label for key 5.
 */
internal val fiveLabel =

    @Composable
    {
        // Digit labels use 16 sp, one step above the 15 sp word labels; removing font padding
        // keeps this single glyph from gaining extra height above and below.
        Text(
            text = "5",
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
