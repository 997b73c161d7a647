/*
 * Lays out a remote-control screen with four stacked regions inside a ConstraintLayoutScope
 * supplied by the caller: a toolbar and guide pads at the top, volume/channel pads, app pads and
 * navigation tabs below them, a horizontal pager that stretches between those pads and the bottom
 * bar, and the bottom bar pinned to the bottom. Each time it composes, it writes the shared
 * content tracker and resets the scope. It then rebuilds every reference and constraint, and
 * finally compares the scope's helper hash with the one captured before the reset. Callbacks go
 * through remember so the pads receive stable instances across recompositions. The pager state is
 * shared by the tabs bar, the connect hint and the pager itself, so all three follow the same
 * current page.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthVolChPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondPadsGuide
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import com.sollano.remotecontroller.ui.viewModels.ColorPresets

/**
 * Each constructor value is read only when invoke runs, so one instance can be recomposed
 * repeatedly against the same scope and states.
 */
internal class FourthThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidthState: MutableState<Dp>,
    private val pagerState: PagerState,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val centerWState: MutableState<Float>,
    private val centerHState: MutableState<Float>,
    private val themeColorsState: MutableState<ColorPresets>,
    private val openKeyboard: () -> Unit,
    private val bottomBar: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Written before anything else, so each run of this content counts as a write to the
        // tracker state the caller holds.
        contentTracker.value = Unit
        // Captured before reset so the hash from the previous constraint set can be compared at
        // the end; after reset it would reflect an empty scope.
        val helpersHashCode = scope.helpersHashCode
        // Clears the references and constraints from the last pass, so createRefs below starts
        // from scratch instead of piling up new refs on every recomposition.
        scope.reset()
        // All four refs are created together because constraints refer across regions: the center
        // row links to both the pad column and the bottom bar.
        val (refBottomBar, refToolbar, refFourthPad, refCenterCards) = scope.createRefs()

        with(scope) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(refToolbar) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The connect and tap-to-connect callbacks are remembered with their inputs as
                // keys, so a new wrapper is built only when the view model or callback instance
                // changes.
                ToolbarView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                    onConnect = remember(connectionViewModel) {
                        ToolbarConnect(connectionViewModel)
                    },
                    onTapToConnect = remember(onTapConnect) {
                        ToolbarTapConnect(onTapConnect)
                    }
                )
                val guideRowBtnHeight = 100.dp
                // Both gradient stops are fourthBtnBg, so the brush paints one solid colour while
                // still matching the Brush type the guide pads take.
                val guideBackground = Brush.verticalGradient(
                    listOf(fourthBtnBg, fourthBtnBg),
                )
                // The width callback has no remember key, so it is built once and keeps the
                // padBtnWidthState it first captured for as long as this call site stays composed.
                SecondPadsGuide(
                    onPadWidthChange = remember {
                        PadBtnWidthChange(padBtnWidthState)
                    },
                    guideRowBtnHeight = guideRowBtnHeight,
                    guideBackground = guideBackground,
                    fourthThemeSelected = true,
                    onConnect = remember(connectionViewModel) {
                        GuideConnect(connectionViewModel)
                    },
                    onThemes = remember(openThemes) {
                        GuideThemes(openThemes)
                    },

                    )

            }

            // Anchored under the toolbar with wrapped height, so its bottom edge moves with the
            // measured height of the pads it holds.
            Column(
                modifier = Modifier
                    .constrainAs(refFourthPad) {
                        top.linkTo(refToolbar.bottom)
                        height = Dimension.wrapContent
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentHeight()
                    .padding(top = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Starts as true when the pager is off page 0, for example on page 2. The effect
                // below is keyed on currentPage and sets it again after every page change.
                val navSelected = remember { mutableStateOf(pagerState.currentPage != 0) }
                LaunchedEffect(pagerState.currentPage) {
                    navSelected.value = pagerState.currentPage != 0
                }

                FourthVolChPads(
                    modifier = Modifier.fillMaxWidth(),
                    topRowBtnHeight = 100.dp,
                    onConnect = remember(connectionViewModel) {
                        VolChConnect(connectionViewModel)
                    }
                )
                val appsBg = Brush.verticalGradient(
                    listOf(fourthBtnBg, fourthBtnBg)
                )
                SecondAppsPads(
                    rowBtnHeight = 100.dp,
                    cornerRadius = 3.dp,
                    btnPadding = 3.dp,
                    borderWidth = 4.dp,
                    background = appsBg,
                    onConnect = remember(connectionViewModel) {
                        AppsPadsAction(connectionViewModel)
                    }
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,

                    ) {
                    // Gets selectedIndex straight from the pager, so the highlighted tab follows
                    // swipes as well as taps. The remember keys match the values TabsScroll
                    // captures.
                    FourthNavigationTabsBar(
                        modifier = Modifier.wrapContentWidth(),
                        selectedIndex = pagerState.currentPage,
                        0.dp,
                        onLockClick = navigateToPremium,
                        onTabSelected = remember(coroutineScope, pagerState) {
                            TabsScroll(coroutineScope, pagerState)
                        }
                    )
                    // The hint shows only while page 0 is current and fades in or out over 500 ms
                    // whenever the page moves onto or off index 0.
                    AnimatedVisibility(
                        visible = pagerState.currentPage == 0,
                        enter = fadeIn(animationSpec = tween(500)),
                        exit = fadeOut(animationSpec = tween(500)),
                    ) {
                        ConnectHint(connectionViewModel)
                    }


                }
            }


            // Because of fillToConstraints, this row takes whatever height is left between the pad
            // column's bottom and the bottom bar's top. Taller pads or a taller bottom bar shrink
            // it.
            Row(
                modifier = Modifier
                    .constrainAs(refCenterCards) {
                        top.linkTo(refFourthPad.bottom)
                        bottom.linkTo(refBottomBar.top)
                        height = Dimension.fillToConstraints
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .onGloballyPositioned(
                        remember(density) {
                            { coords: LayoutCoordinates ->
                                updateCenter(coords, density, centerWState, centerHState)
                            }
                        }
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Shares pagerState with the tabs bar, so a tab tap that scrolls the pager also
                // changes which page PagerPage builds here from the page index.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier,
                    pageContent = { page ->
                        PagerPage(
                            connectionViewModel,
                            themeColorsState,
                            navigateToPremium,
                            openKeyboard,
                            page,
                        )
                    }
                )

            }




            // Pinned only to the parent's bottom and sides, so its own content sets its height,
            // and that height becomes the lower limit of the center row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(refBottomBar) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) { bottomBar() }
        }

        // A different hash means the helper set changed during this pass. SideEffect runs
        // onHelpersChanged only after the composition is applied, not while it is still being
        // built.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect { onHelpersChanged() }
        }
    }
}
