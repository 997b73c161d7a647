/*
 * Builds two content lambdas for the fourth theme. PagerPage maps a page index to that page's
 * layout, and VisibleContent draws a round mute button inside an AnimatedVisibility. Both capture
 * the ConnectionViewModel so that button presses reach it. PagerPage also captures themeColors as
 * a MutableState, so each page reads the current preset when it composes.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * The fourth theme's pager pages, each with its keyboard and home buttons: 0 the d-pad, 1 the
 * touchpad, 2 the number pad.
 */
internal fun PagerPage(
    connectionViewModel: ConnectionViewModel,
    themeColors: MutableState<ColorPresets>,
    navigateToPremium: () -> Unit,
    openKeyboard: () -> Unit,
): @Composable PagerScope.(Int) -> Unit = { page ->
    when (page) {
        // A page index other than 0, 1 or 2 falls through the when and draws nothing.
        0 -> ConstraintLayout(Modifier.fillMaxSize()) {
            // Reading themeColors.value inside the layout recomposes this page when the preset
            // changes.
            FourthThemeConstraintContent(connectionViewModel, themeColors.value)
        }

        // This page receives the MutableState itself, not its value, together with the premium and
        // keyboard callbacks.
        1 -> FourthThemeConstraintLayoutContent(connectionViewModel, themeColors, navigateToPremium, openKeyboard)

        2 -> ConstraintLayout(Modifier.fillMaxSize()) {
            // The background colour is passed as a lambda, so bgColor is read only when that
            // content calls the lambda, and a changed preset is picked up on that read.
            fourthThemeScreenConstraintLayoutContent(openKeyboard, connectionViewModel) { themeColors.value.bgColor }
        }
    }
}

/**
 * Shown beside the tabs while the d-pad page is up: the mute button, with the screen's mute icon.
 */
internal fun VisibleContent(connectionViewModel: ConnectionViewModel): @Composable AnimatedVisibilityScope.() -> Unit = {
    PadSimpleButton(
        onClick = remember(connectionViewModel) { MuteButtonClickAction(connectionViewModel) },
        cornerRadius = 50.dp,
        shadowColor = whiteSecondInnerShadow,
        offsetY = 3.dp,
        offsetX = 3.dp,
        blur = 4.dp,
        background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
        padding = PaddingValues(start = 8.dp),
        content = FourthMuteIcon.lambda
    )
}
