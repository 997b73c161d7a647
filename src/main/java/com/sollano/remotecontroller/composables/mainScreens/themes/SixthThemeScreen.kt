/*
 * Builds the sixth theme's remote-control screen. It starts mouse and media-state handling on
 * LGController and keeps pointer offsets and a three-page pager in remembered state, then hands
 * all of it to SixthThemeScreen4 inside the app theme. It also installs two callbacks on the
 * ConnectionViewModel, both launched on the screen's coroutine scope. One returns the pager to its
 * first page and then opens the keyboard, and the other plays haptic feedback. Two further
 * functions render the screen in a Scaffold, each with a different bottom bar.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.launch

@Composable
fun SixthThemeScreen(
    model: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    remoteToPremium: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    openConnection: (() -> Unit)? = null,
) {

    val hapticFeedback = LocalHapticFeedback.current

    val localDensity = LocalDensity.current
    // Each offset starts at 0.dp and is passed to SixthThemeScreen4 as a mutable state object, so
    // its updates survive recomposition.
    val offsetX = remember { mutableStateOf(0.dp) }
    val offsetY = remember { mutableStateOf(0.dp) }
    val offsetBoxY = remember { mutableStateOf(0.dp) }

    val coroutineScope = rememberCoroutineScope()
    // The page count is fixed at 3, so valid pages are 0 to 2, starting at 0.
    val pagerState = rememberPagerState(0, pageCount = { 3 })

    // These calls sit directly in the composable body rather than in an effect, so they run again
    // on every recomposition.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    // Go back to the first page whenever the configuration (e.g. orientation) changes
    val configuration = LocalConfiguration.current
    LaunchedEffect(configuration) {
        if (pagerState.currentPage != 0) pagerState.scrollToPage(0)
    }

    // Keyed remember rebuilds the lambda only when the scope, pager or callback changes. Scrolling
    // first inside the coroutine means the keyboard opens only after page 0 is showing.
    model.openKeyboard = remember(coroutineScope, pagerState, openKeyboard) {
        {
            coroutineScope.launch {
                pagerState.scrollToPage(0)
                openKeyboard?.invoke()
            }
            // Returning Unit discards the Job from launch so the lambda matches the () -> Unit
            // shape.
            Unit
        }
    }

    model.runHapticEffect = remember(coroutineScope, hapticFeedback) {
        {
            coroutineScope.launch {
                runHapticFeedback(hapticFeedback)
            }
            Unit
        }
    }


    // Null callbacks are wrapped in lambdas, so SixthThemeScreen4 always receives non-null
    // functions that simply do nothing when unset.
    RemoteControllerTheme {
        // Arguments are positional, so their order must match the parameter order of
        // SixthThemeScreen4.
        SixthThemeScreen4(
            localDensity,
            model,
            { openConnection?.invoke() },
            { openThemes?.invoke() },
            offsetX,
            pagerState,
            { remoteToPremium?.invoke() },
            coroutineScope,
            offsetY,
            offsetBoxY,
            bottomBar
        )
    }
}


@DevicePreviews
@Composable
fun SixthThemeScreenPreview() {
    RemoteControllerTheme {
        Scaffold { pV ->
            Column(
                modifier = Modifier
                    .padding(pV)
                    .fillMaxSize()
            ) {
                // Only bottomBar is supplied, so every optional callback stays null and its
                // wrapper is a no-op.
                SixthThemeScreen(bottomBar = ComposableSingletonsSixthThemeScreen.bottomBar)
            }
        }

    }
}

@Composable
fun SixthThemeScreenLowPreview() {
    RemoteControllerTheme{
        Scaffold { pV ->
            Column(
                modifier = Modifier
                    .padding(pV)
                    .fillMaxSize()
            ) {
                // Same layout as the preview above.
                SixthThemeScreen(bottomBar = ComposableSingletonsSixthThemeScreen.otherBottomBar)
            }
        }
    }
}
