/*
 * Shows a three-page remote-control screen built by MainFirstThemeContent inside
 * RemoteControllerTheme, backed by a ConnectionViewModel. Padding and spacing live here as
 * remembered state; the content receives both the values and setter lambdas so it can report
 * measured sizes back. The body assigns the model's openKeyboard and runHapticEffect callbacks,
 * which launch work on this composition's coroutine scope.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.composables.mainScreens.vibrateOnLongPress
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.launch

@Composable
fun MainFirstThemeScreen(
    model: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    onFirstAction: (() -> Unit)? = null,
    onSecondAction: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    onThirdAction: (() -> Unit)? = null
) {
    val haptic = LocalHapticFeedback.current
    val density = LocalDensity.current
    // Both paddings and the spacing start at 0.dp until the content reports real values through
    // the update lambdas.
    val systemUpperPadding = remember { mutableStateOf(0.dp) }
    val systemBottomPadding = remember { mutableStateOf(0.dp) }

    val spacing = remember { mutableStateOf(0.dp) }

    val scope = rememberCoroutineScope()
    // The page count is fixed at 3, and the pager starts on page 0.
    val pagerState = rememberPagerState(initialPage = 0) { 3 }

    // These calls sit in the composable body, so they run again on every recomposition.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    val config = LocalConfiguration.current
    // Return to the first page whenever the configuration changes
    LaunchedEffect(config) {
        // The check skips the scroll when the first page is already showing.
        if (pagerState.currentPage != 0)
            pagerState.scrollToPage(0)
    }

    // The pager scrolls to page 0 before the optional callback runs, inside the same coroutine; a
    // null openKeyboard still scrolls.
    model.openKeyboard = {
        scope.launch {
            pagerState.scrollToPage(0)
            openKeyboard?.invoke()
        }
    }

    // Holding haptic from the composition lets model-side events vibrate without composable
    // access.
    model.runHapticEffect = {
        scope.launch {
            vibrateOnLongPress(haptic)
        }
    }

    RemoteControllerTheme {
        MainFirstThemeContent(
            model = model,
            onThirdAction = onThirdAction,
            onFirstAction = onFirstAction,
            spacing = spacing,
            density = density,
            pagerState = pagerState,
            systemUpperPadding = systemUpperPadding,
            systemBottomPadding = systemBottomPadding,
            updateSystemUpperPadding = { systemUpperPadding.value = it },
            updateSystemBottomPadding = { systemBottomPadding.value = it },
            updateSpacing = { spacing.value = it },
            onSecondAction = onSecondAction,
            scope = scope,
            bottomBar = bottomBar
        )
    }
}

/**
 * Supplies only bottomBar, so the model comes from the hiltViewModel default.
 */
@Composable
fun MainFirstThemeScreenPreview() {
    RemoteControllerTheme {
        MainFirstThemeScreen(bottomBar = {})
    }
}
