package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.Composable

/**
 * Internal object to hold composables
 */
internal object FourthThemeScreenLambda5 {
    /**
     * Renders FourthThemeScreen with FourthThemeScreenLambda4's bar. Lambda7 gives the same result
     * through Lambda6.
     */
    val lambda: @Composable () -> Unit =  {

        FourthThemeScreen(
            bottomBar = FourthThemeScreenLambda4.lambda
        )


    }
}
