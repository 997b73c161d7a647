/*
 * Supplies fixed composable lambdas that render SixthThemeScreen with a DPadBottomBar listing
 * every TopLevelDestination entry. The two bar lambdas are identical. Each screen lambda reads its
 * bar property only when it runs, so the order of declarations inside the object does not matter.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.DPadBottomBar

object ComposableSingletonsSixthThemeScreen {

    internal val bottomBar: @Composable () -> Unit =
        @Composable {
            val tabs = TopLevelDestination.entries
            // A remembered no-op taking a TopLevelDestination, kept as one instance across
            // recompositions, so tab selection in this bar has no effect.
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

    internal val previewScreen: @Composable () -> Unit =
        @Composable {
            SixthThemeScreen(
                bottomBar = bottomBar
            )
        }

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

    /**
     * Same screen as previewScreen, fed otherBottomBar instead.
     */
    internal val otherPreviewScreen: @Composable () -> Unit =
        @Composable {
            SixthThemeScreen(
                bottomBar = otherBottomBar
            )
        }
}
