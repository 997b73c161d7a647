/*
 * Builds the fourth remote-control theme screen by creating per-screen state (row and button
 * heights, a three-page touchpad pager and theme colors) and passing it, with the navigation
 * callbacks, to FourthThemeScreenContent inside RemoteControllerTheme. It also sets keyboard and
 * haptic callbacks on the shared ConnectionViewModel, so the view model can trigger them later
 * through this screen's coroutine scope.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.getThemeColors
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.launch

@Composable
fun FourthThemeScreen(
    model: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    remoteToPremium: (() -> Unit)? = null,
    bottomBar: @Composable (() -> Unit),
    openConnection: (() -> Unit)? = null,
) {

    val haptic = LocalHapticFeedback.current
    val density = LocalDensity.current

    // These heights start at 0.dp and are passed to the content as MutableState, so the content
    // can write measured sizes back to them.
    val middleRowHeight = remember { mutableStateOf(0.dp) }

    val heightLeftRightButtons = remember { mutableStateOf(0.dp) }
    val heightUpDownButtons = remember { mutableStateOf(0.dp) }

    val scope = rememberCoroutineScope()

    // Init touchpad pager
    val pagerState = androidx.compose.foundation.pager.rememberPagerState(
        initialPage = 0,
        pageCount = ({ 3 })
    )
    // Holds the default ColorPresets until the effect below replaces it once, on first
    // composition.
    val themeColor = remember { mutableStateOf(ColorPresets()) }

    LaunchedEffect(Unit){
        themeColor.value = getThemeColors()
    }
    // These calls sit in the composable body, so they run again on every recomposition.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    //Current device configuration
    val configuration = LocalConfiguration.current

    // Reset pager when the configuration changes
    LaunchedEffect(configuration) {
        // Keyed on configuration, so a rotation returns the pager to page 0, and the scroll is
        // skipped when it is already there.
        if (pagerState.currentPage != 0) {
            pagerState.scrollToPage(0)
        }
    }

    // Opening Keyboard
    model.openKeyboard = {
        // scrollToPage suspends, so it runs in the screen's scope, which is cancelled when the
        // screen leaves composition. The pager is reset before openKeyboard is called.
        scope.launch {
            pagerState.scrollToPage(0)
            openKeyboard?.invoke()
        }
    }

    // Haptic Feedback
    model.runHapticEffect = {
        scope.launch {
            // PerformLongPressHaptic builds a function from haptic, and the trailing () invokes
            // it.
            PerformLongPressHaptic(haptic)()
        }
    }

    RemoteControllerTheme() {
        // Null callbacks are wrapped in lambdas that do nothing. This keyboard lambda calls
        // openKeyboard directly, without the pager reset that model.openKeyboard does.
        FourthThemeScreenContent(
            density,
            model,
            { openConnection?.invoke() },
            { openThemes?.invoke() },
            middleRowHeight,
            pagerState,
            { remoteToPremium?.invoke() },
            scope,
            heightLeftRightButtons,
            heightUpDownButtons,
            themeColor,
            { openKeyboard?.invoke() },
            bottomBar
        )
    }
}

@PreviewScreenSizes
@Composable
fun FourthThemeScreenPreview() {
    // The previews render only the theme wrapper with empty content, so they need no view model.
    RemoteControllerTheme() {
    }
}

@Preview(device = "spec:parent=pixel_5,orientation=landscape,dpi=200")
@Composable
fun FourthThemeScreenLowPreview() {
    RemoteControllerTheme() {
    }
}
