/*
 * Renders the digit 6 as a centered gray sf_pro label at medium weight and 16 sp, exposed as a
 * parameterless composable lambda for a pad key.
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
 * Internal visibility limits use to this module, and the lambda takes no arguments, so each call
 * draws the same 6.
 */
internal val sixLabel =

    @Composable
    {
        // Sized at 16 sp like the other digits; with no modifier the label wraps its content and
        // the caller sets its position.
        Text(
            text = "6",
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
