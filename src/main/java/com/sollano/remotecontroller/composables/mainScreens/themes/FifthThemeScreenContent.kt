package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
 * Forwards every argument unchanged and in the same order to FifthThemeConstraintContent. The
 * MutableState sizes and pagerState are passed as the same objects, so writes made inside the
 * content are seen by the caller.
 */
@Composable
fun FifthThemeScreenContent(
    density: Density,
    connectionViewModel: ConnectionViewModel,
    onTapConnect: () -> Unit,
    openThemes: () -> Unit,
    padBtnWidth: MutableState<Dp>,
    pagerState: PagerState,
    centerW: MutableState<Dp>,
    centerH: MutableState<Dp>,
    navigateToPremium: () -> Unit,
    bottomBar: @Composable () -> Unit,
    coroutineScope: CoroutineScope
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // fillMaxSize comes before background, so bgMain is painted across the whole screen behind
        // the theme content.
        AnimatedConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(bgMain)
        ) { tracker, source, scope, channel, start, end ->
            // Theme content laid out inside this ConstraintLayoutScope
            FifthThemeConstraintContent(
                tracker, source, scope, channel, start, end,
                density,
                connectionViewModel,
                onTapConnect,
                openThemes,
                padBtnWidth,
                pagerState,
                centerW,
                centerH,
                navigateToPremium,
                bottomBar,
                coroutineScope
            )()
        }
    }
}
