/*
 * Draws a full-width, 50dp-tall pill-shaped continue button with a three-colour horizontal
 * gradient and a centred label, and passes each tap to the given callback. The class only stores
 * its two arguments. Nothing is drawn until invoke() is called from inside a composable, so an
 * instance is built first and then called like a function. The interaction source comes from the
 * caller, so press state can be watched or shared outside this button.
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

class OnboardSecondContinueButton(
    private val interactionSource: MutableInteractionSource,
    private val onClickContinue: () -> Unit
) {

    @Composable
    operator fun invoke() {

        val gradientStart = Color(0xFF0C8ABD)
        val gradientCenter = Color(0xFF06AEDA)
        val gradientEnd = Color(0xFFAED1E8)

        // With no explicit stops, horizontalGradient spreads these three colours evenly from the
        // left edge to the right edge of the full width.
        val gradientList = listOf(gradientStart, gradientCenter, gradientEnd)
        // A 50dp radius on a 50dp-tall box is more than half the height, so each corner is scaled
        // down to 25dp, giving fully round ends.
        val shape = RoundedCornerShape(50.dp)

        // clip runs before clickable in the chain, so the ripple is cut to the rounded outline
        // instead of filling the square corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(50.dp))
                .background(
                    brush = Brush.horizontalGradient(colors = gradientList),
                    shape = shape
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = { onClickContinue.invoke() }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.continue_title),
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        }
    }
}
