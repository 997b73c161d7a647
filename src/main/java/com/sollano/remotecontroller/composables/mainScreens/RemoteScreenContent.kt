/*
 * Lays out the remote screen as stacked bands in a ConstraintLayout: a top column (toolbar, pads
 * guide, volume/channel and previous/next pads), a middle pager, a bottom column (tabs and app
 * pads) and the caller's bottom bar pinned to the bottom. Every button tap is routed through
 * PadButtonClick or PowerButtonClick, both built from the same connection view model. The
 * MutableState sizes padBtnWidth, circlePadHeight and circlePadWidth are shared with
 * PadBtnWidthSetter, PadSizeMeasurer and the pager pages. The pager page changes only when the
 * tabs bar reports a page, which launches an animated scroll in the given coroutine scope.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sollano.remotecontroller.composables.controller_pads.AppsPads
import com.sollano.remotecontroller.composables.controller_pads.NavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.PadsGuide
import com.sollano.remotecontroller.composables.controller_pads.PrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.VolChPads
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns the pager state, the coroutine scope and the size states, so values written here
 * outlive recomposition of this function.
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

    // Full-size Box wrapping the ConstraintLayout.
    Box(modifier = Modifier.fillMaxSize()) {
        // Fills the Box and paints bgMain behind every constrained child.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(bgMain)
        ) {

            // Ref
            val (toolbar, mainContentPager, mainContentPagerIndicator, mainContent, volCH, numberPad, keyboard) = createRefs()
            val (menu, options, connectedMsg) = createRefs()
            // These four refs define the vertical chain used below: topRow at the parent top,
            // middleRow between topRow and bottomRow, bottomRow above nav, and nav at the parent
            // bottom.
            val (nav, topRow, middleRow, bottomRow) = createRefs()

            // Top Row -- Contains toolbar, pads guide, and vol/ch controls
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(topRow) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // fillToConstraints makes the top row exactly as wide as the parent's
                        // start-to-end span.
                        width = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Top padding of 24dp keeps the toolbar below the top edge of the screen.
                ToolbarView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    onPowerClick = PowerButtonClick(connectionViewModel),
                    onConnectClick = onTapConnect
                )
                // remember keeps one PadBtnWidthSetter for padBtnWidth across recompositions, so
                // PadsGuide receives the same instance each time.
                PadsGuide(
                    remember { PadBtnWidthSetter(padBtnWidth) },
                    PadButtonClick(connectionViewModel),
                    openThemes
                )

                // Reading padBtnWidth.value here means this pad row recomposes whenever that width
                // state changes.
                VolChPads(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    extra = padBtnWidth.value,
                    onTap = PadButtonClick(connectionViewModel)
                )
                // Uses the same padBtnWidth value as its spacing, so it tracks the width state
                // just like the pads above.
                PrevNextPads(
                    spacing = padBtnWidth.value,
                    onClick = PadButtonClick(connectionViewModel)
                )
            }

            // Middle Row -- Contains Circle pad
            Row(
                modifier = Modifier
                    .constrainAs(middleRow) {
                        // Together with the bottom link and fillToConstraints, this stretches the
                        // middle row over whatever height is left between the top and bottom rows.
                        // The pager inside reports its size through a PadSizeMeasurer that is
                        // remembered per density.
                        top.linkTo(topRow.bottom)
                        bottom.linkTo(bottomRow.top)
                        height = Dimension.fillToConstraints
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Swiping is disabled, so the page changes only through NavigationTabsBar's
                // onPageChanged.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .onGloballyPositioned(
                            remember(density) { PadSizeMeasurer(density, circlePadHeight, circlePadWidth) }
                        ),
                    userScrollEnabled = false
                ) { page ->
                    RemoteScreenPagerPage(
                        connectionViewModel = connectionViewModel,
                        circlePadHeight = circlePadHeight,
                        circlePadWidth = circlePadWidth,
                        navigateToPremium = navigateToPremium,
                        padBtnWidth = padBtnWidth,
                    )(this, page)
                }
            }

            // BottomRow -- Contains Apps pads
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bottomRow) {
                        // The bottom row sits directly above the nav column.
                        bottom.linkTo(nav.top)
                        height = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // startPage is read from pagerState.currentPage, so the tabs start from whatever
                // page the pager is currently showing.
                NavigationTabsBar(
                    modifier = Modifier.fillMaxWidth(),
                    startPage = pagerState.currentPage,
                    onTabSelected = navigateToPremium,
                    onPageChanged = remember(coroutineScope, pagerState) {
                        { page: Int ->
                            coroutineScope.launch {
                                // animateScrollToPage is a suspend call, so it runs in a coroutine
                                // launched in the caller's scope. The surrounding remember
                                // rebuilds the lambda only when the scope or the pager state
                                // changes.
                                pagerState.animateScrollToPage(page)
                            }
                        }
                    }
                )
                // The app pads send their taps through the same PadButtonClick path as the other
                // pads.
                AppsPads(PadButtonClick(connectionViewModel))
            }

            // Bottom Nav Bar
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(nav) { bottom.linkTo(parent.bottom) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The caller supplies the bottom bar, and its column is pinned to the parent's
                // bottom.
                bottomBar()
            }
        }
    }
}
