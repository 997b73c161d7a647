/*
 * Onboarding pages 2, 4 and 6, in the style of pages 3 and 5: media at the top, a black gradient
 * over the lower 60% and the captions near the bottom. The parent draws the Continue button.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Each page function only picks its strings and media; the layout, gradient and captions all come
 * from OnboardingMediaPage.
 */
@Composable
fun OnboardingScreen2(modifier: Modifier = Modifier) {
    OnboardingMediaPage(modifier, R.string.second_onboard_title, R.string.second_onboard_details) {
        // Runs inside the page's BoxScope, which lets OnboardingLoop align itself to the top.
        OnboardingLoop(R.raw.video_onbording_2)
    }
}

@Composable
fun OnboardingScreen4(modifier: Modifier = Modifier) {
    OnboardingMediaPage(modifier, R.string.third_onboard_title, R.string.third_onboard_details) {
        OnboardingLoop(R.raw.onboarding_4)
    }
}

@Composable
fun OnboardingScreen6(modifier: Modifier = Modifier) {
    // This page takes a subtitle string rather than a details one and shows a still image in place
    // of an animation.
    OnboardingMediaPage(modifier, R.string.fourth_onboard_title, R.string.fourth_onboard_subtitle) {
        // Uses the same band, alignment and top padding as OnboardingLoop, but no fillMaxWidth is
        // applied to the image.
        Image(
            painter = painterResource(R.drawable.onbording_phone_6),
            contentDescription = "Phone",
            modifier = Modifier
                .fillMaxHeight(0.6f)
                .align(Alignment.TopCenter)
                .padding(top = 50.dp)
        )
    }
}

@Composable
private fun BoxScope.OnboardingLoop(rawRes: Int) {
    // Null until the raw resource is parsed; reading it through by makes this recompose once it
    // arrives.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // fillMaxHeight(0.6f) comes before padding, so the 50.dp top padding is taken inside the 60%
    // band: on an 800dp-tall page the band is 480dp and the animation gets 430dp of it.
    LottieAnimation(
        composition = composition,
        iterations = LottieConstants.IterateForever,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.6f)
            .align(Alignment.TopCenter)
            .padding(top = 50.dp)
    )
}

@Composable
private fun OnboardingMediaPage(
    modifier: Modifier,
    title: Int,
    subtitle: Int,
    media: @Composable BoxScope.() -> Unit
) {
    // A Box draws its children in order, so the media lies under the gradient and the captions lie
    // over both.
    Box(modifier = modifier.fillMaxSize()) {
        media()
        // Covers the lower 60% while the media fills the upper 60%, so the two overlap across the
        // middle fifth. With endY infinite the gradient runs to the box's bottom and its three
        // colours are spaced evenly from startY. Pixels above startY stay transparent, the
        // gradient reaches black halfway down the rest, and it stays black below that.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.6f)
                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black, Color.Black),
                        startY = 151.2f,
                        endY = Float.POSITIVE_INFINITY
                    )
                )
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The weights split whatever height the captions leave in six parts above and one
            // below: 700dp free puts 600dp above and 100dp below. That leaves Arrangement.Center
            // no space to distribute.
            Spacer(modifier = Modifier.weight(6f))
            Text(
                text = stringResource(title),
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(subtitle),
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 22.sp,
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
