/*
 * Fills the whole screen with a box holding a constraint layout painted in the bgMain color. It
 * then hands every parameter, unchanged, to Six4, which is called inside that layout. The screen
 * keeps no state of its own.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The MutableState parameters are forwarded as state objects rather than read values, so any write
 * made through them lands in the caller's state.
 */
@Composable
fun SixthThemeScreen4(
    density: Density,
    connectionViewModel: ConnectionViewModel,
    onTapConnect: () -> Unit,
    openThemes: () -> Unit,
    padBtnWidth: MutableState<Dp>,
    pagerState: PagerState,
    navigateToPremium: () -> Unit,
    coroutineScope: CoroutineScope,
    centerW: MutableState<Dp>,
    centerH: MutableState<Dp>,
    bottomBar: @Composable () -> Unit,
) {

    Box(modifier = Modifier.fillMaxSize()) {
        // Six4 is called inside this layout's content block. fillMaxSize here makes the bgMain
        // background cover the full area.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(bgMain)
        ) {
            Six4(
                density = density,
                connectionViewModel = connectionViewModel,
                onTapConnect = onTapConnect,
                openThemes = openThemes,
                padBtnWidth = padBtnWidth,
                pagerState = pagerState,
                navigateToPremium = navigateToPremium,
                coroutineScope = coroutineScope,
                centerW = centerW,
                centerH = centerH,
                bottomBar = bottomBar
            )
        }
    }
}
