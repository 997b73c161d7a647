package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Each size is passed as a MutableState so that writes are seen by the caller and recompose every
 * reader of the same state.
 */
@Composable
internal fun RemoteScreenContent(
    connectionViewModel: ConnectionViewModel,
    onTapConnect: () -> Unit,
    openThemes: () -> Unit,
    padBtnWidth: MutableState<Dp>,
    density: Density,
    pagerState: PagerState,
    circlePadHeight: MutableState<Dp>,
    circlePadWidth: MutableState<Dp>,
    navigateToPremium: () -> Unit,
    coroutineScope: CoroutineScope,
    bottomBar: @Composable () -> Unit
) {

    Box(modifier = Modifier.fillMaxSize()) {
        // Fills the Box and paints bgMain behind every constrained child.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(bgMain)
        ) {

            // Ref
            val (toolbar, mainContentPager, mainContentPagerIndicator, mainContent, volCH, numberPad, keyboard) = createRefs()
            // Each createRefs call returns fresh references, so these three never alias the seven
            // above.
            val (menu, options, connectedMsg) = createRefs()
        }
    }
}
