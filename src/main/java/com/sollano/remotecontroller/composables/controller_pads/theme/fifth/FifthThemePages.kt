package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.sollano.remotecontroller.composables.controller_pads.TouchPad
import com.sollano.remotecontroller.composables.mainScreens.themes.AnimatedConstraintLayout
import com.sollano.remotecontroller.composables.mainScreens.themes.DialNumberClick
import com.sollano.remotecontroller.composables.mainScreens.themes.FifthConstraintContent
import com.sollano.remotecontroller.composables.mainScreens.themes.PadStopDrag
import com.sollano.remotecontroller.composables.mainScreens.themes.PadTouchMove
import com.sollano.remotecontroller.composables.mainScreens.themes.TouchPadPressAction
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * The fifth theme's pager pages. Page 0: the d-pad, over the pager area whose half width and
 * height the screen measures into centerW and centerH.
 */
@Composable
internal fun ThemeOne(viewModel: ConnectionViewModel, centerW: Dp, centerH: Dp, onClickPremium: () -> Unit) {
    AnimatedConstraintLayout(Modifier.size(centerW * 2, centerH * 2)) { tracker, source, scope, channel, start, end ->
        FifthConstraintContent(tracker, source, scope, channel, start, end, viewModel)
    }
}

/** Page 1: the touchpad; while unpaid its first gesture opens premium. */
@Composable
internal fun ThemeTwo(viewModel: ConnectionViewModel, onClickPremium: () -> Unit) {
    TouchPad(
        onPremiumTriggered = onClickPremium,
        onClick = remember(viewModel) { TouchPadPressAction(viewModel) },
        onTouch = remember(viewModel) { PadTouchMove(viewModel) },
        onStopTouch = remember(viewModel) { PadStopDrag(viewModel) }
    )
}

/** Page 2: the number pad. */
@Composable
internal fun ThemeThree(viewModel: ConnectionViewModel, onClickPremium: () -> Unit) {
    FifthDialPads(onTap = remember(viewModel) { DialNumberClick(viewModel) })
}
