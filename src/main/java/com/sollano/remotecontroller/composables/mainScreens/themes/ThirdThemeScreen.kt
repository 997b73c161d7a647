/*
 * Builds a three-page remote-control screen around a ConnectionViewModel. The outer composable
 * owns the pager state, a coroutine scope, haptic feedback and three Dp states, and passes them
 * all to ThirdThemeScreenContent inside RemoteControllerTheme. It also installs keyboard and
 * haptic callbacks on the model, so code holding the model can move the pager or vibrate through
 * this screen's scope.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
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
fun ThirdThemeScreen(
    model: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    remoteToPremium: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    openConnection: (() -> Unit)? = null
) {

    val feedback = LocalHapticFeedback.current
    val density = LocalDensity.current

    // These start at 0.dp and are passed as MutableState, so the content composable can also write
    // them. remember keeps them across recompositions only.
    val controlsHeight = remember { mutableStateOf(0.dp) }
    val homeBack = remember { mutableStateOf(0.dp) }
    val openApps = remember { mutableStateOf(0.dp) }

    val coroutineScope = rememberCoroutineScope()

    // The page count is fixed at 3, so valid pages are 0 to 2.
    val pagerState = rememberPagerState { 3 }

    // These are called straight from the body rather than in an effect, so both run on every
    // recomposition.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    val configuration = LocalConfiguration.current

    // Return to the first page whenever the configuration changes
    LaunchedEffect(configuration) {
        if (pagerState.currentPage != 0) {
            pagerState.scrollToPage(0)
        }
    }

    // This is reassigned on each recomposition. scrollToPage suspends, so openKeyboard fires only
    // once page 0 is shown, and the trailing Unit keeps the lambda from returning the Job.
    model.openKeyboard = {
        coroutineScope.launch {
            pagerState.scrollToPage(0)
            openKeyboard?.invoke()
        }
        Unit
    }

    // This launches in this screen's scope, which is cancelled when the composable leaves
    // composition, so later calls do nothing.
    model.runHapticEffect = {
        coroutineScope.launch {
            with(feedback) {
                performHapticFeedback(HapticFeedbackType.LongPress)
            }
        }
        Unit
    }

    RemoteControllerTheme {

        ThirdThemeScreenContent(
            density = density,
            model = model,
            onTapConnect = { openConnection?.invoke() },
            openThemes = { openThemes?.invoke() },
            controlsHeight = controlsHeight,
            pagerState = pagerState,
            homeBack = homeBack,
            openApps = openApps,
            navigateToPremium = { remoteToPremium?.invoke() },
            coroutineScope = coroutineScope,
            bottomBar = bottomBar
        )

    }

}

@Preview(showBackground = false)
@Composable
fun ThirdThemeScreenPreview() {
    RemoteControllerTheme {
        ThirdThemeScreen(bottomBar = {
            Row {}
        })
    }
}

/**
 * This is the same as the preview above but with a Column as the bottom bar.
 */
@Preview(showBackground = false)
@Composable
fun ThirdThemeScreenLowPreview() {
    RemoteControllerTheme {
        ThirdThemeScreen(bottomBar = {
            Column {}
        })
    }
}
