package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope

internal class SecondThemeScreenConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidthDelegate: MutableState<Float>,
    private val pagerState: PagerState,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val centerWDelegate: MutableState<Float>,
    private val centerHDelegate: MutableState<Float>,
    private val openKeyboard: () -> Unit,
    private val bottomBar: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Writing to contentTracker on every run of this content lets whatever observes that state
        // learn that the constrained content was composed again.
        contentTracker.value = Unit
        val helpersHashCode = scope.helpersHashCode
        // Clears the helpers and references from the previous pass so that each composition
        // rebuilds them from scratch.
        scope.reset()
        scope.run {
            // References are created after reset(), so they belong to this pass only.
            val (refBottomBar, refToolbarView, refVolChArrView, refAppsLayout, refCenterOption) = createRefs()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = refToolbarView,
                        constrainBlock = remember { toolbarConstraints }
                    )
            ) {
                ToolbarView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                    deviceName = remember(connectionViewModel) {
                        toolbarDeviceName(connectionViewModel = connectionViewModel)
                    },
                    onTapConnect = remember(onTapConnect) { tapConnectAction(onTapConnect = onTapConnect) },
                )
                SecondPadsGuide(
                    padWidth = remember { padWidthSetter(padBtnWidthDelegate = padBtnWidthDelegate) },
                    onTapResForVolCh = remember(connectionViewModel) {
                        volChResAction(connectionViewModel = connectionViewModel)
                    },
                    onTapHelp = remember(openThemes) { helpAction(openThemes = openThemes) }
                )
            }
            Column(
                modifier = Modifier
                    .constrainAs(
                        ref = refVolChArrView,
                        constrainBlock = remember(refToolbarView) {
                            volChConstraints(refToolbarView = refToolbarView)
                        }
                    )
                    .wrapContentHeight()
                    .padding(top = 4.dp),
            ) {
                SecondVolChPads(
                    modifier = Modifier.fillMaxWidth(),
                    padBtnWidth = padBtnWidthDelegate.value,
                    onTap = remember(connectionViewModel) {
                        volChTapAction(connectionViewModel = connectionViewModel)
                    }
                )
                SecondNavigationTabsBar(
                    modifier = Modifier.fillMaxWidth(),
                    currentPage = pagerState.currentPage,
                    onTapLocked = navigateToPremium,
                    onTapResIndex = remember(coroutineScope, pagerState) {
                        pageSelectAction(
                            coroutineScope = coroutineScope,
                            pagerState = pagerState
                        )
                    },
                )
            }
            Row(
                modifier = Modifier
                    .constrainAs(
                        ref = refCenterOption,
                        constrainBlock = remember(refVolChArrView, refAppsLayout) {
                            centerOptionConstraints(
                                refVolChArrView = refVolChArrView,
                                refAppsLayout = refAppsLayout
                            )
                        }
                    )
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .onGloballyPositioned(
                        onGloballyPositioned = remember(density) {
                            centerPositionUpdater(
                                density = density,
                                centerWDelegate = centerWDelegate,
                                centerHDelegate = centerHDelegate
                            )
                        }
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Pages are switched only through the navigation tabs, not by swiping.
                HorizontalPager(
                    state = pagerState,
                    userScrollEnabled = false
                ) { page ->
                    SecondThemePagerPage(
                        page = page,
                        connectionViewModel = connectionViewModel,
                        centerWDelegate = centerWDelegate,
                        centerHDelegate = centerHDelegate,
                        openKeyboard = openKeyboard,
                        navigateToPremium = navigateToPremium
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = refAppsLayout, constrainBlock = remember(refBottomBar) {
                            appsConstraints(refBottomBar = refBottomBar)
                        }
                    )
            ) {
                SecondAppsPads(
                    onTapLeftBack = remember(connectionViewModel) {
                        appsTapAction(connectionViewModel = connectionViewModel)
                    },
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = refBottomBar,
                        constrainBlock = remember { bottomBarConstraints }
                    )
            ) {
                bottomBar()
            }
        }
        // onHelpersChanged runs only when the helpers differ from the previous pass.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until this composition is applied, and skips it if
            // the composition is discarded.
            SideEffect(sideEffect = onHelpersChanged)
        }
    }
}
