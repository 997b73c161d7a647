/*
 * Draws a full-width, 50 dp tall pill-shaped button filled with a three-stop horizontal blue
 * gradient and a centred label read from string resources. Taps go through the caller's
 * interaction source with a ripple and are forwarded to the optional callback.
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

/**
 * Because the caller passes in the interaction source, it can observe or share this button's press
 * state.
 */
@Composable
fun ContinueButton(interactionSource: MutableInteractionSource, onClickContinue: (() -> Unit)?) {
    // The clip comes before clickable, so the ripple stays inside the rounded shape. A 50 dp
    // corner radius on a 50 dp tall box makes both ends fully round.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(
                shape = RoundedCornerShape(50.dp),

                brush = Brush.horizontalGradient(
                    listOf(
                        Color(0xFF0C8ABD),
                        Color(0xFF06AEDA),
                        Color(0xFFAED1E8)
                    )
                ),

                )
            .clickable(interactionSource = interactionSource, indication = ripple()) {
                // With a null callback the tap still shows the ripple and is consumed, but nothing
                // else happens.
                onClickContinue?.invoke()
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The text colour is fixed black rather than taken from the theme, so it stays the same in
        // light and dark themes.
        Text(
            text = stringResource(id = R.string.continue_title),
            color = Color.Black,
            fontSize = 18.sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(
                Font(R.font.sf_pro)
            ),
            textAlign = TextAlign.Center,
            lineHeight = 16.sp
        )
    }
}
