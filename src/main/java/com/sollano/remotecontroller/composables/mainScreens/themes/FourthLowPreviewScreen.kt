package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.Composable

/**
 * Internal object to hold composables
 */
internal object FourthLowPreviewScreen {
    /**
     * Same output as FourthPreviewScreen, but its bar comes from FourthLowPreviewBottomBar.
     */
    val lambda: @Composable () -> Unit =  {

        FourthThemeScreen(
            bottomBar = FourthLowPreviewBottomBar.lambda
        )

    }
}
