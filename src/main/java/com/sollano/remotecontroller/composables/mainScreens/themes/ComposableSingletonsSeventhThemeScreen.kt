/*
 * Provides fixed composable lambdas that render SeventhThemeScreen with a DPadBottomBar built from
 * every TopLevelDestination entry. Each bar lambda passes four things: the full entry list, a
 * remembered no-op selection callback, null, and a modifier that wraps content height and carries
 * the test tag used to find the bar. previewScreen and lowPreviewScreen differ only in which of
 * the two identical bar lambdas they hand to the screen.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.DPadBottomBar

object ComposableSingletonsSeventhThemeScreen {

    internal val bottomBar: @Composable () -> Unit =
        @Composable {
            val tabs = TopLevelDestination.entries
            // Named currentTab but holding a callback that ignores the chosen destination;
            // remember returns the same lambda on each recomposition, so tapping a tab changes
            // nothing.
            val currentTab = remember { { _: TopLevelDestination -> } }
            DPadBottomBar(
                tabs,
                currentTab,
                null,
                Modifier
                    .wrapContentHeight()
                    .testTag("NiaBottomBar")
            )
        }

    // Preview of the seventh theme screen using the bottom bar above
    internal val previewScreen: @Composable () -> Unit =
        @Composable {
            SeventhThemeScreen(
                bottomBar = bottomBar
            )
        }

    /**
     * Same bar as bottomBar, kept as a separate instance for lowPreviewScreen.
     */
    internal val otherBottomBar: @Composable () -> Unit =
        @Composable {
            val tabs = TopLevelDestination.entries
            val currentTab = remember { { _: TopLevelDestination -> } }
            DPadBottomBar(
                tabs,
                currentTab,
                null,
                Modifier
                    .wrapContentHeight()
                    .testTag("NiaBottomBar")
            )
        }

    internal val lowPreviewScreen: @Composable () -> Unit =
        @Composable {
            SeventhThemeScreen(
                bottomBar = otherBottomBar
            )
        }
}
