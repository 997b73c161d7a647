/*
 * Builds a remote-control screen around a three-page pager, shared rectangle state and two
 * callbacks stored on a ConnectionViewModel, then passes all of it to SeventhThemeScreenContent as
 * one parameter object. The keyboard callback returns the pager to page 0 before opening the
 * keyboard, and a configuration change does the same. The two preview composables render prebuilt
 * screens from ComposableSingletonsSeventhThemeScreen inside the app theme.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.launch

@Composable
fun SeventhThemeScreen(
    model: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    remoteToPremium: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    openConnection: (() -> Unit)? = null,
) {
    val haptic = LocalHapticFeedback.current
    val density = LocalDensity.current
    // Rectangle position and width used by the content
    val rectLeft = remember { mutableStateOf(0.dp) }
    val rectTop = remember { mutableStateOf(0.dp) }
    val rectWidth = remember { mutableStateOf(0.dp) }
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState(initialPage = 0, pageCount = {
        3
    })
    // These calls sit in the composable body rather than in an effect, so they run again on every
    // recomposition.
    LGController.connectMouseFunctionality()

    LGController.subscribeToMediaState()

    val configuration = LocalConfiguration.current
    // Ensure we start on the first page when configuration changes
    LaunchedEffect(configuration) {
        // The effect runs on first composition and again whenever the configuration object
        // changes, such as on rotation; the check skips the scroll when already on page 0.
        if (pagerState.currentPage != 0) {
            pagerState.scrollToPage(0)
        }
    }
    
    // Set openKeyboard callback to scroll to first page and call keyboard opener
    val openKeyboardCallback = remember(openKeyboard, pagerState, scope) {
        {
            // Both steps share one coroutine, so the keyboard opener runs only after
            // scrollToPage(0) has finished.
            scope.launch {
                pagerState.scrollToPage(0)
                openKeyboard?.invoke()
            }
            // Returning Unit keeps the lambda typed () -> Unit instead of returning the launched
            // Job.
            Unit
        }
    }
    // This is reassigned on every recomposition, but remember keeps the same lambda until
    // openKeyboard, pagerState or scope changes.
    model.openKeyboard = openKeyboardCallback
    
    // Set runHapticEffect callback
    val runHapticEffectCallback = remember(haptic, scope) {
        {
            scope.launch {
                runHapticFeedback(haptic)
            }
            Unit
        }
    }
    model.runHapticEffect = runHapticEffectCallback


    RemoteControllerTheme {
        val params = SeventhThemeScreenCallbackParams(
            scope = scope,
            density = density,
            screenWidth = LocalConfiguration.current.screenWidthDp.dp,
            pagerState = pagerState,
            model = model,
            onOpenThemes = openThemes,
            onOpenPremium = remoteToPremium,
            onOpenConnection = openConnection,
            bottomBar = bottomBar,
            rectLeft = rectLeft,
            rectTop = rectTop,
            rectWidth = rectWidth
        )
        // SeventhThemeScreenContent(params) returns a composable lambda, and the trailing
        // parentheses invoke it right away.
        SeventhThemeScreenContent(params)()
    }
}


@Composable
fun SeventhThemeScreenPreview() {
    RemoteControllerTheme {
        ComposableSingletonsSeventhThemeScreen.previewScreen()
    }
}

@Composable
fun SeventhThemeScreenLowPreview() {
    RemoteControllerTheme {
        ComposableSingletonsSeventhThemeScreen.lowPreviewScreen()
    }
}
