/*
 * Holds fixed composable lambdas for ThirdThemeScreen: two strokeGray icons drawn from drawable
 * resources, and DPadBottomBar setups listing every TopLevelDestination entry. previewScreen and
 * otherPreviewScreen render the same screen, and each hands it one of two identical bar lambdas. A
 * screen lambda reads its bar property when invoked, after the object has finished initializing,
 * so declaration order within the object is not a constraint.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.DPadBottomBar
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

object ComposableSingletonsThirdThemeScreen {

    /**
     * Back-pad icon tinted strokeGray. It holds no state, so one shared instance serves every
     * caller.
     */
    internal val backIcon: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.back_pad_icon),
                contentDescription = "",
                tint = strokeGray
            )
        }

    /**
     * Same form as backIcon, drawing R.drawable.home_icon; painterResource resolves the drawable
     * during composition, so this lambda only works inside a composition with Android resources
     * available.
     */
    internal val homeIcon: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.home_icon),
                contentDescription = "",
                tint = strokeGray
            )
        }

    internal val bottomBar: @Composable () -> Unit =
        @Composable {
            val tabs = TopLevelDestination.entries
            // Named currentTab yet holding a callback that discards its TopLevelDestination;
            // remember keeps one lambda instance across recompositions, so the bar receives a
            // stable, inert handler.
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
            ThirdThemeScreen(
                bottomBar = bottomBar
            )
        }

    /**
     * Duplicate of bottomBar, kept separate so otherPreviewScreen has its own bar instance.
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

    /**
     * Renders ThirdThemeScreen exactly as previewScreen does, differing only in the bar instance
     * passed.
     */
    internal val otherPreviewScreen: @Composable () -> Unit =
        @Composable {
            ThirdThemeScreen(
                bottomBar = otherBottomBar
            )
        }
}
