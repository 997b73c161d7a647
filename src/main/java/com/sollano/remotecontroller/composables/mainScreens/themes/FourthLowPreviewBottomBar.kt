package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.DPadBottomBar

/**
 * Internal object to hold composables
 */
internal object FourthLowPreviewBottomBar {
    /**
     * Same bar as FourthPreviewBottomBar, used by FourthLowPreviewScreen. No destination is
     * selected, taps are ignored, and tests find it through its tag.
     */
    val lambda: @Composable () -> Unit =  { // bottomBar

        DPadBottomBar(
            destinations = TopLevelDestination.entries,
            onNavigateToDestination = { },
            currentDestination = null,
            modifier = Modifier
                .wrapContentHeight()
                .testTag("NiaBottomBar"))

    }
}
