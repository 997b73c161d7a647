/*
 * Renders a full-screen onboarding tutorial page whose single button gives a haptic click before
 * running the caller's action. The first overload wraps the optional callback in a remembered
 * lambda that vibrates and then invokes it. It passes that lambda, with a fill-screen modifier, to
 * the layout overload. The layout overload draws a gradient background, a top image, a title, and
 * a bottom text block ending in a button. The button sits inside an endlessly pulsing scale
 * animation, and the preview shows the first overload with no callback inside the app theme.
 */
package com.sollano.remotecontroller.composables

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.onboardGradientTop
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun TutorialScreen(onClick: (() -> Unit)? = null) {
    // The context is captured here because the click lambda runs outside composition and needs it
    // to reach the Vibrator service.
    val context = LocalContext.current
    val modifier = Modifier.fillMaxSize()
    // Keyed on context and onClick, so the lambda is rebuilt only when one of them changes. The
    // vibration runs even when onClick is null, so a press always gives feedback.
    val onClickWrapper: () -> Unit =
        remember(context, onClick) {
            {
                vibrate(context)
                onClick?.invoke()
            }
        }
    TutorialScreen(
        modifier = modifier,
        onClickSearchTv = onClickWrapper,
    )
}

/**
 * A null onClickSearchTv makes the button a no-op. The caller's modifier comes first in the chain,
 * so its size, such as fillMaxSize from the other overload, decides the area the gradient covers.
 */
@Composable
fun TutorialScreen(
    modifier: Modifier = Modifier,
    onClickSearchTv: (() -> Unit)? = null,
) {
    // Remembered so the Button gets the same source on every recomposition rather than a fresh one
    // each time.
    val interactionSource = remember { MutableInteractionSource() }

    // The vertical gradient runs from onboardGradientTop at the top edge to black at the bottom
    // edge.
    ConstraintLayout(
        modifier =
        modifier
            .background(
                brush =
                Brush.verticalGradient(
                    listOf(
                        onboardGradientTop,
                        Color.Black,
                    ),
                ),
            ),
    ) {
        // The image is pinned to the top and the text block to the bottom; the title column has
        // no reference, so it sits at the top over the image.
        val (firstCardRef, secondCardRef) = createRefs()

        // With ContentScale.FillWidth, the image is scaled to the full width with its aspect ratio
        // kept. wrapContentHeight then lets the box's height follow that scaled height, plus the 8
        // dp top padding.
        Box(
            modifier =
            Modifier
                .constrainAs(firstCardRef) {
                    top.linkTo(parent.top)
                }.wrapContentHeight()
                .padding(top = 8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                painter = painterResource(R.drawable.tutorial),
                contentDescription = "Phone image",
                contentScale = ContentScale.FillWidth,
            )
        }

        Column(
            modifier =
            Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 47 dp gap pushes the title down from the top edge, and the title draws over the
            // image.
            Spacer(modifier = Modifier.height(47.dp))
            // The lineHeight of 24.sp is below the 30.sp font size, so wrapped lines sit tighter
            // here than in the bottom title, which uses 35.sp.
            Text(
                text = stringResource(R.string.tutorial_main_title),
                style =
                TextStyle(
                    fontSize = 30.sp,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    fontWeight = FontWeight(700),
                    color = Color(0xFFFFFFFF),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
            )
        }

        // The 63 dp vertical padding keeps the button clear of the screen's bottom edge. Together
        // with the bottom link and Arrangement.Bottom, this keeps the text and button stacked
        // against the bottom.
        Column(
            modifier =
            Modifier
                .constrainAs(secondCardRef) {
                    bottom.linkTo(parent.bottom)
                }.fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 63.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier =
                Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.tutorial_title),
                        style =
                        TextStyle(
                            fontSize = 30.sp,
                            fontFamily = FontFamily(Font(R.font.sf_pro)),
                            fontWeight = FontWeight(700),
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.Center,
                            lineHeight = 35.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(23.dp))
                    // The colour 0xCCFFFFFF is white with alpha 0xCC (204 of 255, about 80 %), so
                    // the details read dimmer than the titles.
                    Text(
                        text = stringResource(R.string.tutorial_details),
                        style =
                        TextStyle(
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.sf_pro)),
                            fontWeight = FontWeight(400),
                            color = Color(0xCCFFFFFF),
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
            }

            // The pulse wraps the whole Button, so its shape and label grow and shrink together.
            Pulsating {
                Button(
                    interactionSource = interactionSource,
                    onClick = {
                        onClickSearchTv?.invoke()
                    },
                ) {
                    Text(text = "Continue")
                }

            }
        }
    }
}

/**
 * The scale moves from 1 to maxScale over a 1000 ms tween and then back again. With the default of
 * 1.05, one full grow-and-shrink cycle takes 2 seconds. Modifier.scale only changes drawing, so
 * the button's measured size and its neighbours stay put while it pulses.
 */
@Composable
private fun Pulsating(
    maxScale: Float = 1.05f,
    content: @Composable () -> Unit,
) {
    val infiniteTransition = rememberInfiniteTransition()
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = maxScale,
        animationSpec =
        infiniteRepeatable(
            animation =
            tween(
                durationMillis = 1000,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
    )
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.scale(scale),
    ) {
        content()
    }
}

/**
 * The annotation silences the lint check for the vibrate permission on these calls. The `!!`
 * throws if getSystemService returns no Vibrator.
 */
@SuppressLint("MissingPermission")
private fun vibrate(context: Context) {
    val vibrator = context.getSystemService(Vibrator::class.java)!!
    // Stops any vibration still running before the new click effect starts.
    vibrator.cancel()
    // The predefined click effect needs API 29; older devices fall back to a short one-shot of
    // 20 ms at amplitude -1, which is VibrationEffect.DEFAULT_AMPLITUDE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        vibrator.vibrate(
            VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK),
        )
    } else {
        vibrator.vibrate(VibrationEffect.createOneShot(20, -1))
    }
}

/**
 * The preview wraps the screen in RemoteControllerTheme and passes no callback, so pressing the
 * button there only attempts the vibration.
 */
@Preview
@Composable
fun PreviewTutorialScreen() {
    RemoteControllerTheme {
        TutorialScreen()
    }
}
