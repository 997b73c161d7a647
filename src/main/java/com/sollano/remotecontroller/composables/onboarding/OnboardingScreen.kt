/*
 * Shows a seven-page swipeable onboarding flow over a vertical gradient, with a progress tracker
 * pinned above the pager and a pulsing Continue button at the bottom. One pager state drives
 * everything: the tracker reads its current page, the pager content uses it to tell screens 3 and
 * 5 whether they are showing, and the button both reads it and moves it forward by animated
 * scroll. Tapping the button vibrates briefly, then either advances one page or, on the last page,
 * calls the navigation callback. The tracker animates each segment's width weight, and a wrapper
 * scales the button up and down without end.
 */
package com.sollano.remotecontroller.composables.onboarding

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen1
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen2
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen3
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen4
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen5
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen6
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen7
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.onboardGradientTop
import com.sollano.remotecontroller.ui.theme.whiteTransparent20
import kotlinx.coroutines.launch

/**
 * The pager, tracker and button all read this count, but the when block below only maps indices 0
 * through 6, so raising it would give pages that render nothing unless that block grows too.
 */
private const val ONBOARDING_PAGE_COUNT = 7

@Composable
fun OnboardingScreen(
    navigateToHome: () -> Unit
) {
    val pagerState = rememberPagerState(pageCount = { ONBOARDING_PAGE_COUNT })
    // The scope is tied to this composition and is needed because animateScrollToPage suspends
    // while the click handler cannot.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(onboardGradientTop, Color.Black)
                )

            )
    ) {

        // The zIndex of 999 draws the tracker above the pager, which is declared later in the same
        // Box and would otherwise paint over it.
        OnboardingTracker(
            pagerState.currentPage,
            ONBOARDING_PAGE_COUNT,
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .zIndex(999f)
        )

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            val isScreenSelected: Boolean = pagerState.currentPage == page
            // Only the page equal to currentPage gets true, so neighbouring pages composed during
            // a swipe are told they are inactive.
            when(page) {
                0 -> OnboardingScreen1()
                1 -> OnboardingScreen2()
                2 -> OnboardingScreen3(isActive = isScreenSelected)
                3 -> OnboardingScreen4()
                4 -> OnboardingScreen5(visible = isScreenSelected)
                5 -> OnboardingScreen6()
                6 -> OnboardingScreen7()
            }
        }


        // Remembered so the button keeps the same interaction source, and so its ripple state,
        // across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // The whole padded button area is scaled, so the padding and the pill pulse together.
            Pulsating {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 16.dp, vertical = 32.dp)
                        .height(56.dp)
                        .clip(RoundedCornerShape(50.dp))
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF0C8ABD),
                                    Color(0xFF06AEDA),
                                    Color(0xFFAED1E8)
                                )
                            )
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(),
                            onClick = {
                                vibrate(context)
                                if (pagerState.currentPage < ONBOARDING_PAGE_COUNT - 1) {
                                    // With seven pages the limit is index 6: a tap on page 5
                                    // scrolls to 6, while a tap on page 6 fails 6 < 6 and runs
                                    // navigateToHome instead. The scroll target is computed from
                                    // currentPage when the coroutine runs.
                                    scope.launch {
                                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                    }
                                } else {
                                    // Onboarding complete
                                    navigateToHome()
                                }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Continue",
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W600
                    )
                }
            }
        }
    }
}

@Composable
fun OnboardingTracker(
    currentPage: Int,
    pageCount: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each segment holds its own Animatable, seeded from the selection at first composition so
        // the initial state shows without animating.
        repeat(pageCount) { index ->
            val isSelected = index == currentPage
            val animatedWeight = remember { Animatable(if (isSelected) 2f else 1f) }

            // Keyed on isSelected, this relaunches only when a segment gains or loses selection,
            // animating its weight to 2 or 1 over 300 ms; a flip mid-animation cancels the earlier
            // run.
            LaunchedEffect(isSelected) {
                animatedWeight.animateTo(
                    targetValue = if (isSelected) 2f else 1f,
                    animationSpec = tween(300)
                )
            }

            // Weights split the row width left after the six 8 dp gaps: with one segment at 2 and
            // six at 1, the selected one gets 2/8 of that width and each other 1/8.
            Box(
                modifier = Modifier
                    .height(4.dp)
                    .weight(animatedWeight.value)
                    .clip(RoundedCornerShape(2.dp))
                    .background(if (isSelected) Color.White else whiteTransparent20)
            )
        }
    }
}

@Composable
private fun Pulsating(
    targetScale : Float = 1.05f,
    content : @Composable () -> Unit
) {
    val infiniteTransition = rememberInfiniteTransition(label = "pulsating")

    // Scale eases from 1 to targetScale over 1000 ms and reverses back, so one full pulse takes
    // two seconds.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = targetScale,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse_scale"
    )

    Box(
        modifier = Modifier.scale(scale)
    ) {
        content()
    }
}

/**
 * Fetches the system vibrator and plays one 50 ms pulse at the device's default strength;
 * VibrationEffect needs API level 26 or higher.
 */
fun vibrate(context: Context): Unit {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
}

@Composable
@Preview(showSystemUi = true, showBackground = true)
fun PreviewNewOnboardingScreen() {
    RemoteControllerTheme {
        // The empty navigation callback means a tap on the last page does nothing in the preview.
        OnboardingScreen {
        }
    }
}
