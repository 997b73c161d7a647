/*
 * Builds the second remote-control theme screen. It points the shared ConnectionViewModel's
 * keyboard and haptic callbacks at this screen's coroutine scope and pager. It hands drawing to
 * SecondThemeScreenContent together with size states that the content fills in after layout.
 * LGController's mouse and media-state hooks are started from the composition itself.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.launch

@Composable
fun SecondThemeScreen(model: ConnectionViewModel = hiltViewModel(),
                      openKeyboard: (() -> Unit)? = null,
                      openThemes: (() -> Unit)? = null,
                      remoteToPremium: (() -> Unit)? = null,
                      bottomBar: @Composable () -> Unit,
                      openConnection: (() -> Unit)? = null) {

    val hapticFeedback = LocalHapticFeedback.current
    val density = LocalDensity.current
    // Measured sizes, written back by the content once it is laid out
    val paddingBottom = remember { mutableStateOf(0.dp) }
    val bigButtonsHeight = remember { mutableStateOf(0.dp) }
    val smallButtonsHeight = remember { mutableStateOf(0.dp) }
    val scope = rememberCoroutineScope()

    // The pager has three pages, and page 0 is the page that both a configuration change and
    // opening the keyboard return to.
    val pagerState = rememberPagerState { 3 }

    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    val configuration = LocalConfiguration.current

    // Go back to the first page whenever the configuration changes
    LaunchedEffect(configuration) {
        // scrollToPage jumps without animation, and the guard skips the scroll when the pager is
        // already on page 0.
        if (pagerState.currentPage != 0) pagerState.scrollToPage(0)
    }

    // These are reassigned on every recomposition, so the model always calls the latest scope and
    // callers. The pager is reset to page 0 before the caller's keyboard action runs, and a null
    // action leaves only the reset.
    model.openKeyboard = { scope.launch { pagerState.scrollToPage(0); openKeyboard?.invoke() } }
    // PerformLongPressHaptic(hapticFeedback) returns a function that is invoked at once inside the
    // launched coroutine.
    model.runHapticEffect = { scope.launch { PerformLongPressHaptic(hapticFeedback)() } }

    RemoteControllerTheme {
        // Each nullable callback is wrapped in a non-null lambda, so the content never checks for
        // null, and a tap with no callback does nothing. KeyboardOpener is rebuilt only when the
        // model changes.
        SecondThemeScreenContent(
            density = density,
            model = model,
            openConnection = { openConnection?.invoke() },
            openThemes = { openThemes?.invoke() },
            paddingBottom = paddingBottom,
            pagerState = pagerState,
            remoteToPremium = { remoteToPremium?.invoke() },
            scope = scope,
            bigButtonsHeight = bigButtonsHeight,
            smallButtonsHeight = smallButtonsHeight,
            openKeyboard = remember(model) { KeyboardOpener(model) },
            bottomBar = bottomBar
        )
    }
}

@Preview
@Composable
fun SecondThemePreview() {
    RemoteControllerTheme {
        SecondThemePortrait()
    }
}

@Preview
@Composable
fun SecondThemeLowPreview() {
    RemoteControllerTheme {
        SecondThemeLow()
    }
}

@Composable
private fun SecondThemePortrait() = SecondThemeScreen(bottomBar = ComposableSingletonsThirdThemeScreen.bottomBar)

/**
 * An empty bottom bar shows the layout with nothing drawn in that slot.
 */
@Composable
private fun SecondThemeLow() = SecondThemeScreen(bottomBar = {})
