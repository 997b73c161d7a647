/*
 * Draws a softly pulsing, slowly widening light-blue radial glow. One infinite transition drives
 * two float animations, opacity and horizontal scale. Both values are read through delegation and
 * applied in a graphics layer on a single Box, so each frame changes only layer properties while
 * the gradient background stays fixed. The caller's modifier comes first, followed by width,
 * height, layer and gradient, in that order.
 */
package com.sollano.remotecontroller.composables.onboarding

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

@Composable
fun CloudLikeShine(modifier: Modifier = Modifier) {
    // Both animations hang off this one transition, so they start together and share its lifetime
    // in the composition.
    val infiniteTransition = rememberInfiniteTransition(label = "cloud_shine_animation")

    // Opacity runs from 0.3 to 0.6 over 2.5 s and then back, a 5 s pulse; it multiplies the
    // gradient centre's 0.9 alpha, so the peak shows at roughly 0.27 to 0.54.
    val cloudAlpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.6f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2500,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "cloud_alpha"
    )

    // Width scale runs from 1.0 to 1.05 over 3 s and back, a 6 s cycle; against the 5 s opacity
    // cycle, the same scale and brightness pairing returns only every 30 s.
    val cloudScaleX by infiniteTransition.animateFloat(
        initialValue = 1.0f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 3000,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "cloud_scaleX"
    )

    // The layer scales about its centre, so 1.05 widens both sides equally. The translation is in
    // raw pixels, so its size in dp varies with screen density.
    Box(
        modifier = modifier
            .fillMaxWidth(0.95f)
            .height(650.dp)
            .graphicsLayer(
                scaleX = cloudScaleX,
                alpha = cloudAlpha,
                translationY =
                    40f // Shifts the glow 40 pixels down.
            )
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(
                        Color(0xFF88D8F8).copy(alpha = 0.9f),
                        Color.Transparent
                    )
                )
            )
    )
}
