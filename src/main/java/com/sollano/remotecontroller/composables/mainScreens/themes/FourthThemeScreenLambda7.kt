package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.Composable

/**
 * Internal object to hold composables
 */
internal object FourthThemeScreenLambda7 {
    /**
     * Same output as FourthThemeScreenLambda5, but its bar comes from FourthThemeScreenLambda6.
     */
    val lambda: @Composable () -> Unit =  {

        FourthThemeScreen(
            bottomBar = FourthThemeScreenLambda6.lambda
        )

    }
}
