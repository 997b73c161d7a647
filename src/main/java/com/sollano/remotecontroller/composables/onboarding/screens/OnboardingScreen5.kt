/*
 * Builds an onboarding page: a phone-and-TV image that slides left and right, a looping Lottie
 * animation over it, a black fade across the lower part, and a title with a subtitle near the
 * bottom. One infinite transition drives a value between -1 and 1. A SubcomposeLayout first
 * measures a full-size background, so the sliding image's height can be taken as a share of that
 * background's height. Layers stack by zIndex: the subcomposed images and a static drawable at the
 * base, the animation at 1, the gradient at 3 and the text at 5.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import android.annotation.SuppressLint
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import com.dotlottie.dlplayer.Mode
import com.lottiefiles.dotlottie.core.compose.ui.DotLottieAnimation
import com.lottiefiles.dotlottie.core.util.DotLottieSource
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The sliding image uses the value-based offset overload, so the lint warning about that overload
 * is silenced here.
 */
@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
fun OnboardingScreen5(modifier: Modifier = Modifier, visible: Boolean = false) {

    BoxWithConstraints(
        modifier = modifier.fillMaxSize()
    ) {
        // These three values must agree, because totalOffset is the distance from initialValue to
        // targetValue.
        val totalOffset = 2f // Offset range is +/- 1
        val initialValue = -1f // Start position of the offset
        val targetValue = +1f // End position of the offset
        val infiniteTransition =
            rememberInfiniteTransition(label = "infiniteTransition") // Infinite transition aims to seamlessly connect the end and start of an animation

        // Runs linearly from -1 to 1 in 4000 ms and then back, so one full left-right-left cycle
        // takes 8000 ms.
        val offsetX by infiniteTransition.animateFloat(
            initialValue = initialValue,
            targetValue = targetValue,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 4000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse // Reverse the animation to go back and forth between A & B positions
            ), label = "offsetX"
        )

        // Maximum horizontal offset in Dp
        val maxWidthPx = maxWidth
        // This works out to maxWidth / 2 in Dp. For a 400 dp wide box it is (800 - 400) / 2 = 200
        // dp, so the image slides at most 200 dp either side of center.
        val maxOffsetPx = (totalOffset * maxWidthPx - maxWidthPx) / totalOffset

        val density = LocalDensity.current

        SubcomposeLayout(
            modifier = Modifier.fillMaxSize()
        ) { constraints ->
            // Measure and store the size of the background image
            val backgroundPlaceable =
                subcompose("backgroundImage") { backgroundImageContent() }.first()
                    .measure(constraints)
            // The test is exact equality, so only a density of exactly 3.0 gets the smaller share.
            // For example, a 2400 px background there gives 2400 * 0.55 = 1320 px, which is 440
            // dp.
            val subscreen = if (density.density == 3F) {
                0.55f
            } else {
                0.63f
            }
            // The background's measured height is in pixels, so it is scaled by the share and then
            // converted to Dp for the image's height modifier.
            val infiniteTransitionImageHeight =
                with(density) { (backgroundPlaceable.height * subscreen).toDp() }
            // Measure the main image with the size from the captured background
            val mainImagePlaceable =
                subcompose("mainImage") {
                    // offsetX is read inside this subcomposition, so this content is recomposed on
                    // every animation frame.
                    mainImagePlaceable(
                        maxHeight, infiniteTransitionImageHeight, maxOffsetPx, offsetX
                    )
                }.first()
                    .measure(constraints)

            // Layout the background with the phoneTVImage on top
            layout(backgroundPlaceable.width, backgroundPlaceable.height) {
                // The layer takes the background's measured size. Both placeables sit at the
                // origin, and the one placed later is drawn on top.
                backgroundPlaceable.placeRelative(0, 0) // Place the background image
                mainImagePlaceable.placeRelative(0, 0) // Place the phoneTVImage over it
            }
        }


        // This drawable is anchored bottom center at 80% of the height and 65% of the width. Both
        // it and the subcomposed layer have the default zIndex, so it draws above that layer
        // because it comes later.
        Image(
            painter = painterResource(R.drawable.phnoe_background_5),
            contentDescription = "Remote Control",
            modifier = Modifier
                .fillMaxHeight(0.8f)
                .fillMaxWidth(0.65f)
                .padding(top = 100.dp)
                .align(Alignment.BottomCenter)
        )
        // Fills the whole box at zIndex 1, above the images, and loops in BOUNCE mode.
        DotLottieAnimation(
            source = DotLottieSource.Res(R.raw.phonefinal),
            autoplay = true,
            loop = true,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .fillMaxHeight()
                .zIndex(1F),
            mode = Mode.BOUNCE
        )
        // Covers the lower 60% of the box. The three colors spread from 151.2 px down to the box's
        // bottom, so it is transparent at 151.2 px, fully black halfway through the remaining
        // height, and black from there down. The text sits on this dark ground.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.6f)
                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .zIndex(3F)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black,
                            Color.Black
                        ),
                        startY = 151.2f,
                        endY = Float.POSITIVE_INFINITY
                    )
                )
        )

        // This column is built on the caller's modifier again, so a modifier passed in applies
        // both to the outer box and to this column.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(16.dp)
                .zIndex(5F),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Together with the 1f spacer below, the free height splits 6 to 1, pushing the text
            // toward the bottom. For example, 700 dp of free height gives 600 dp above and 100 dp
            // below.
            Spacer(modifier = Modifier.weight(6f))
            // Title Text
            Text(
                text = "Channel & Service",
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "Watch your favorite content with a single click",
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

/**
 * The full-size background under the sweeping image.
 */
@Composable
private fun backgroundImageContent() {
    // The image is cropped to fill the constraints. Its measured size sets the size of the whole
    // subcomposed layer and is the base for the sliding image's height.
    Image(
        painter = painterResource(R.drawable.bg_transparent),
        contentDescription = "Background Image",
        modifier = Modifier
            .fillMaxSize()
            .zIndex(50f),
        contentScale = ContentScale.Crop
    )
}

/**
 * The phone-and-TV image that sweeps sideways: imageHeight tall at the bottom of maxHeight, moved
 * by offsetX (from -1 to 1) times maxOffset.
 */
@Composable
private fun mainImagePlaceable(maxHeight: Dp, imageHeight: Dp, maxOffset: Dp, offsetX: Float) {
    // The offset shifts only where the image is placed, so the box keeps its measured size while
    // the image slides.
    Box(modifier = Modifier.height(maxHeight), contentAlignment = Alignment.BottomCenter) {
        Image(
            painter = painterResource(R.drawable.onboarding_bg_tv),
            contentDescription = "Phone and TV",
            modifier = Modifier
                .height(imageHeight)
                .offset(x = maxOffset * offsetX),
            contentScale = ContentScale.FillHeight
        )
    }
}

@Preview
@Composable
fun OnboardingScreen5Preview() {
    OnboardingScreen5(
        modifier = Modifier,
        visible = true
    )
}
