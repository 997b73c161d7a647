/*
 * Shows one onboarding page: a looping packaged video at the top, two stacked remote images that
 * grow in when the page becomes active, two hand markers that fade in afterwards, and a black
 * gradient behind captions near the bottom. A single VideoView is remembered and tied to the host
 * lifecycle, starting on ON_START and pausing on ON_PAUSE. The isActive flag drives one
 * LaunchedEffect that either plays the entrance animations or snaps every Animatable back to its
 * start pose, so the entrance replays each time the page becomes active. Later children of the
 * outer Box draw over earlier ones.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import android.widget.VideoView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.sollano.remotecontroller.composables.onboarding.CloudLikeShine
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun OnboardingScreen3(modifier: Modifier = Modifier, isActive: Boolean) {
    // Alpha of the hand indicators
    val optim = remember { Animatable(0f) }

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current


    // Remembered so that recomposition reuses one VideoView and its prepared player; the
    // AndroidView factory below only hands back this instance.
    val videoView = remember {
        VideoView(context).apply {
            setVideoPath("android.resource://${context.packageName}/${R.raw.bassebal}")
            // Looping is set on the MediaPlayer once it is prepared, so the clip restarts by
            // itself when it ends.
            setOnPreparedListener {
                it.isLooping = true
            }
        }
    }
    // Keyed on the lifecycle owner, so the observer is registered again if the owner changes and
    // is removed on dispose.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Start is tied to ON_START and ON_RESUME and pause to ON_PAUSE; every other
                // event, ON_STOP included, falls to the empty else branch.
                Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> {
                    videoView.start()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    videoView.pause()
                }

                else -> {}
            }
        }
        // If the lifecycle is already started, registering delivers the events up to ON_START at
        // once, so playback begins on first composition.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        // Looping background video
        AndroidView(
            factory = {
                videoView
            }, modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.35f)
                .align(alignment = Alignment.TopCenter)
                .padding(top = 50.dp),
        )

        // Drawn after the video, so this full-screen overlay sits on top of it.
        Image(
            painter = painterResource(id = R.drawable.bg_transparent),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CloudLikeShine(modifier = Modifier.align(Alignment.Center))

            // Shared by both remote images, so they grow together from 80% to full size.
            val scale = remember { Animatable(0.8f) }

            // Separate animation states for 2 remotes
            val translateX1 = remember { Animatable(0f) }
            // All four offsets start at 0 and both branches below keep them at 0, so the visible
            // entrance comes from the scale alone; the hands also add these offsets to their
            // positions.
            val translateY1 = remember { Animatable(0f) }
            val translateX2 = remember { Animatable(0f) }
            val translateY2 = remember { Animatable(0f) }

            // Animate the remotes in, then fade in the hand indicators
            LaunchedEffect(isActive) {
                // A change of isActive cancels the running coroutine before the other branch
                // starts.
                if (isActive) {

                    // 800 ms of motion after a 200 ms delay, so each animation ends about 1000 ms
                    // after activation.
                    val commonSpec = tween<Float>(800, 200, FastOutSlowInEasing)

                    // Each animation runs in its own child coroutine, so all five run at once
                    // while the parent goes on to the delay.
                    launch { scale.animateTo(1f, commonSpec) }
                    launch { translateX1.animateTo(0f, commonSpec) }
                    launch { translateY1.animateTo(0f, commonSpec) }
                    launch { translateX2.animateTo(0f, commonSpec) }
                    launch { translateY2.animateTo(0f, commonSpec) }

                    // Show the hands once the remotes have settled
                    delay(1000L)
                    // Fades over 300 ms once the remotes have finished, so the hands are fully
                    // shown about 1300 ms after activation.
                    optim.animateTo(1f, tween(300))


                } else {
                    // Snapping resets with no animation, so an inactive page is back at 0.8 scale
                    // with hidden hands, ready to replay.
                    launch { scale.snapTo(0.8f) }
                    launch { translateX1.snapTo(0f) }
                    launch { translateY1.snapTo(0f) }
                    launch { translateX2.snapTo(0f) }
                    launch { translateY2.snapTo(0f) }
                    launch { optim.snapTo(0f) }
                }
            }

            // Same size, padding and scale as the numbered image below, which draws over it; only
            // the translation pair differs.
            Image(
                painter = painterResource(id = R.drawable.phone_device_img),
                contentDescription = "Remote Control",
                modifier = Modifier
                    .fillMaxHeight(0.8f)
                    .fillMaxWidth(0.85f)
                    .padding(top = 250.dp)
                    .graphicsLayer {
                        // The values are read inside the graphicsLayer block, so each animation
                        // frame only redraws, and the layout of siblings is untouched.
                        scaleX = scale.value
                        scaleY = scale.value
                        translationX = translateX1.value
                        translationY = translateY1.value
                    },

                )

            Image(
                painter = painterResource(id = R.drawable.phone_device_img_number),
                contentDescription = "Remote Control",
                modifier = Modifier
                    .fillMaxHeight(0.8f)
                    .fillMaxWidth(0.85f)
                    .padding(top = 250.dp)
                    .graphicsLayer {
                        scaleX = scale.value
                        scaleY = scale.value
                        translationX = translateX2.value
                        translationY = translateY2.value
                    },
            )

            // Translations are in pixels and added to the second remote's offset, so this hand
            // sits 30 px right of and 150 px below the center of the inner Box.
            Image(
                painter = painterResource(id = R.drawable.hand),
                contentDescription = "Hand indicator",
                modifier = Modifier
                    .height(80.dp)
                    .width(80.dp)
                    .graphicsLayer {
                        translationX = translateX2.value + 30f
                        translationY = translateY2.value + 150f
                        alpha = optim.value
                    },
            )

            Image(
                painter = painterResource(id = R.drawable.hand),
                contentDescription = "Hand indicator",
                modifier = Modifier
                    .height(80.dp)
                    .width(80.dp)
                    .graphicsLayer {
                        // Follows the first remote's offset, shifted 130 px and 250 px from
                        // center; both hands share the optim alpha.
                        translationX = translateX1.value + 130f
                        translationY = translateY1.value + 250f
                        alpha = optim.value
                    },
            )
        }
        // Covers the lower 60% of the screen. The three colors are spread evenly from 151.2 px to
        // the box height, which replaces the infinite endY. So the fade reaches black halfway
        // through that range and stays black to the bottom.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.6f)
                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black, Color.Black
                        ),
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

            // Weights 6 and 1 split the free height, leaving six sevenths above the texts and one
            // seventh below, so the captions sit over the black gradient.
            Spacer(modifier = Modifier.weight(6f))
            Text(
                text = "Choose your control type",
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = "Navigation wheel, digital panel, or other type of control",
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

@Preview(showBackground = true)
@Composable
fun OnboardingScreen3Preview() {
    RemoteControllerTheme {
        // Inactive, so the preview shows the reset pose: remotes at 0.8 scale and hands invisible.
        OnboardingScreen3(isActive = false)
    }
}
