/*
 * Builds the fifth remote-control theme screen. It gathers haptic feedback, density, three
 * remembered dp values, a coroutine scope and a three-page pager, and starts LG mouse and
 * media-state handling. It then sets keyboard and haptic callbacks on the shared
 * ConnectionViewModel and passes everything to FifthThemeScreenContent inside
 * RemoteControllerTheme. Both preview functions show only an empty theme.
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.launch

@Composable
fun FifthThemeScreen(
    model: ConnectionViewModel = hiltViewModel<ConnectionViewModel>(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    remoteToPremium: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    openConnection: (() -> Unit)? = null,
) {
    val feedback = LocalHapticFeedback.current
    val density = LocalDensity.current
    // The three zero-dp states are handed to FifthThemeScreenContent as mutable state, so values
    // set there survive recomposition.
    val first = remember { mutableStateOf(0.dp) }
    val second = remember { mutableStateOf(0.dp) }
    val third = remember { mutableStateOf(0.dp) }
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState(initialPage = 0) { 3 }

    // These calls sit directly in the composable body, so they run again on every recomposition
    // rather than once.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    val configuration = LocalConfiguration.current
    // Return to the first page whenever the configuration changes
    LaunchedEffect(configuration) {
        // This check avoids a needless scroll when the pager is already on page 0.
        if (pagerState.currentPage != 0) {
            pagerState.scrollToPage(0)
        }
    }
    // Reassigned on each recomposition, so the view model always holds a lambda bound to the
    // current scope and callback. The pager scroll finishes before openKeyboard runs, because both
    // are in one coroutine.
    model.openKeyboard = {
        scope.launch {
            pagerState.scrollToPage(0)
            openKeyboard?.invoke()
        }
    }

    // The view model can trigger haptics through this lambda without holding the feedback object.
    model.runHapticEffect = {
        scope.launch {
            PerformLongPressHaptic(feedback)()
        }
    }

    RemoteControllerTheme {
        FifthThemeScreenContent(
            density,
            model,
            { openConnection?.invoke() },
            { openThemes?.invoke() },
            first,
            pagerState,
            second,
            third,
            { remoteToPremium?.invoke() },
            bottomBar,
            scope
        )
    }
}

@DevicePreviews
@Composable
fun FifthThemeScreenPreview() {
    RemoteControllerTheme { }
}

@Composable
fun FifthThemeScreenLowPreview() {
    RemoteControllerTheme { }
}
