/*
 * Draws the fixed word Exit as a centered gray label in the sf_pro font at medium weight and 15
 * sp, held as a no-argument composable lambda that a pad invokes where the label goes.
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
 * Guide-pad label for Exit.
 */
internal val exitLabel =

    @Composable
    {
        // Plain Modifier adds no size, so the label wraps its text and the caller decides
        // placement; includeFontPadding is off so the measured height hugs the glyphs.
        Text(
            text = "Exit",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 15.sp,
            fontFamily = FontFamily(Font(R.font.sf_pro)),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W500,
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = false) // ✅ removes extra top/bottom space
            )
        )
    }
