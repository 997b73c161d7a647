/*
 * Keeps reusable onboarding composable lambdas as fields of nested objects, so each lambda is
 * built once and can be handed over as content. The two lambdas with an AnimatedVisibilityScope
 * receiver can only run inside animated-visibility content. One shows a big-number headline over a
 * subtitle, and the other a reviews row built from getDummyReviews. The remaining lambdas show
 * OnboardingScreen3 with isNewOnboarding set to true, and a full-size, cropped bg_transparent
 * image. That image's zIndex of 50 draws it above siblings with a lower z in the same parent.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Composable singletons for the onboarding screens.
 */
object ComposableSingletons {
    /**
     * Composable singletons for the OnboardingScreen1.kt screen.
     */
    object OnboardingScreen1Kt {
        /**
         * Composable lambda for the OnboardingScreen1.kt screen.
         */
        internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit =
            {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The headline uses the same light blue as the cloud glow and sits at 38 sp;
                    // the Top arrangement stacks it directly above the subtitle, with both centred
                    // horizontally.
                    Text(
                        text = "2+ Million",
                        color = Color(0xFF88D8F8),
                        fontSize = 38.sp,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = FontFamily.SansSerif,
                        textAlign = TextAlign.Center,
                    )
                    // The subtitle is white and about half the headline's size at 20 sp, with a
                    // lighter weight, which sets it below the headline in emphasis.
                    Text(
                        text = "users utilize Stick",
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.SansSerif,
                        textAlign = TextAlign.Center,
                    )
                }
            }

        /**
         * Composable lambda for the OnboardingScreen1.kt screen.
         */
        internal val lambda2: @Composable AnimatedVisibilityScope.() -> Unit =
            {
                ReviewsRow(getDummyReviews())
            }
    }

    /**
     * Composable singletons for the OnboardingScreen3.kt screen.
     */
    object OnboardingScreen3Kt {
        /**
         * Composable lambda for the OnboardingScreen3.kt screen.
         */
        internal val lambda1: @Composable () -> Unit =
            {
                OnboardingScreen3(isNewOnboarding = true)
            }
    }

    /**
     * Composable singletons for the OnboardingScreen5.kt screen.
     */
    object OnboardingScreen5Kt {
        /**
         * Composable lambda for the OnboardingScreen5.kt screen.
         */
        internal val lambda1: @Composable () -> Unit =
            {
                Image(
                    painter = painterResource(R.drawable.bg_transparent),
                    contentDescription = "Background Image",
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(50f),
                    contentScale = ContentScale.Crop
                )
            }
    }
}
