package com.sollano.remotecontroller.composables.onboarding

import androidx.compose.runtime.Composable

/**
 * Composable singletons for the OnboardingScreen.kt screen.
 */
object ComposableSingletons {
    /**
     * Composable singletons for the OnboardingScreen.kt screen.
     */
    object OnboardingScreenKt {
        /**
         * Composable lambda for the OnboardingScreen.kt screen.
         */
        internal val lambda1: @Composable () -> Unit = {
            OnboardingScreen {

            }
        }
    }
}
