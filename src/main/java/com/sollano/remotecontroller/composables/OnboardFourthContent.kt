/*
 * Draws a full-width, 50dp tall pill-shaped continue button with a three-color horizontal gradient
 * and a centered label. Taps go through the caller's interaction source and a ripple indication
 * into OnboardFourthContinueClick, which forwards them to the optional onClickContinue callback. A
 * null callback still leaves the button clickable with ripple feedback, but a tap then does
 * nothing.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun OnboardFourthContent(
    interactionSource: MutableInteractionSource,
    onClickContinue: (() -> Unit)?
) {
    // Press interactions are emitted into the caller-supplied interactionSource, and the ripple
    // reads them to show feedback.
    val indication = ripple()
    // Keyed on onClickContinue, so the wrapper is rebuilt only when the callback changes and keeps
    // the same onClick instance across other recompositions.
    val onClick = remember(onClickContinue) { OnboardFourthContinueClick(onClickContinue) }

    // Clipping comes before background and clickable so both the gradient and the ripple stay
    // inside the rounded shape. A 50dp corner on a 50dp-tall box gives fully round ends.
    Column(
        Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFF0C8ABD),
                        Color(0xFF06AEDA),
                        Color(0xFFAED1E8),
                    )
                ),
                RoundedCornerShape(50.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onClick
            )
        ,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(id = R.string.continue_title),
            color = Color.Black,
            fontSize = 18.sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.sf_pro)),
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,

        )
    }
}
