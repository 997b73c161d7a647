/*
 * Wraps the second theme's screen content in SecondThemeConstraintLayout. Every parameter passes
 * straight through, along with the content tracker, layout scope and helpers-changed callback that
 * the layout supplies.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The second theme's screen: SecondThemeScreenConstraintContent in a full-size constraint layout.
 */
@Composable
internal fun SecondThemeScreenContent(
    density: Density,
    model: ConnectionViewModel,
    openConnection: () -> Unit,
    openThemes: () -> Unit,
    paddingBottom: MutableState<Dp>,
    pagerState: PagerState,
    remoteToPremium: () -> Unit,
    scope: CoroutineScope,
    bigButtonsHeight: MutableState<Dp>,
    smallButtonsHeight: MutableState<Dp>,
    openKeyboard: () -> Unit,
    bottomBar: @Composable () -> Unit
) {
    // The layout's scope is named layoutScope so it doesn't shadow the coroutine scope, which goes
    // on to the content as scope. The content object is built and invoked in one expression each
    // time this lambda recomposes.
    SecondThemeConstraintLayout(Modifier.fillMaxSize().background(bgMain)) { contentTracker, layoutScope, onHelpersChanged ->
        SecondThemeScreenConstraintContent(
            contentTracker, layoutScope, onHelpersChanged, density, model, openConnection, openThemes,
            paddingBottom, pagerState, remoteToPremium, scope, bigButtonsHeight, smallButtonsHeight,
            openKeyboard, bottomBar
        )()
    }
}
