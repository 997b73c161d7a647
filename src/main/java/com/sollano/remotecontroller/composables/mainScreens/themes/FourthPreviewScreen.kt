package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.Composable

/**
 * Internal object to hold composables
 */
internal object FourthPreviewScreen {
    /**
     * Renders FourthThemeScreen with FourthPreviewBottomBar's bar. FourthLowPreviewScreen gives
     * the same result through FourthLowPreviewBottomBar.
     */
    val lambda: @Composable () -> Unit =  {

        FourthThemeScreen(
            bottomBar = FourthPreviewBottomBar.lambda
        )


    }
}
