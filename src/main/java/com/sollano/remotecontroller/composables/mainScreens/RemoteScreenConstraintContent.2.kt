/*
 * Builds the remote-control screen inside a ConstraintLayoutScope as four stacked sections:
 * toolbar and pads at the top, a circle-pad pager in the middle, app pads with page tabs, and a
 * bottom bar. Every button press goes to connectionViewModel::onTap. Measured sizes flow back
 * through shared MutableState fields: padBtnWidth is set by PadsGuide and read by the volume,
 * channel and previous/next pads, and circlePadHeight and circlePadWidth are set from the pager's
 * laid-out size. Each composition resets the scope, declares constraints again, and then checks
 * whether helper state changed.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.sollano.remotecontroller.composables.controller_pads.AppsPads
import com.sollano.remotecontroller.composables.controller_pads.NavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.PadsGuide
import com.sollano.remotecontroller.composables.controller_pads.PrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.VolChPads
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the scope, shared states and callbacks, so the caller can compose this object as a
 * composable by calling it like a function.
 */
class RemoteScreenConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidth: MutableState<Dp>,
    private val density: Density,
    private val pagerState: PagerState,
    private val circlePadHeight: MutableState<Float>,
    private val circlePadWidth: MutableState<Float>,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val bottomBar: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Writes contentTracker on every composition of this content, so anything reading that
        // state is tied to this content running again.
        contentTracker.value = Unit

        // Captured before reset so it can be compared after the constraints below have been
        // declared again.
        val helpersHashCode = scope.helpersHashCode
        // Clears earlier references and constraints so the ones declared below replace them and do
        // not add to them.
        scope.reset()
        with(scope) {
            val (nav, topRow, middleRow, bottomRow) = createRefs()

            // Top Row -- Contains toolbar, pads guide, and vol/ch controls
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(topRow) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ToolbarView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    onTap = connectionViewModel::onTap,
                    onTapConnect = onTapConnect
                )
                // The width callback is remembered without keys, so one lambda instance is kept
                // across recompositions. Each width it reports is stored in padBtnWidth, which the
                // pads below read.
                PadsGuide(
                    remember { { width: Dp -> padBtnWidth.value = width } },
                    connectionViewModel::onTap,
                    openThemes
                )

                // Reads padBtnWidth.value during composition, so this call and PrevNextPads
                // recompose whenever PadsGuide reports a new width.
                VolChPads(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    padBtnWidth = padBtnWidth.value,
                    onTap = connectionViewModel::onTap
                )
                PrevNextPads(
                    padBtnWidth = padBtnWidth.value,
                    onTap = connectionViewModel::onTap
                )
            }

            // Middle Row -- Contains Circle pad
            Row(
                modifier = Modifier
                    .constrainAs(middleRow) {
                        // Places the middle row between the top section and the apps section, so
                        // its height depends on how much space those two leave.
                        top.linkTo(topRow.bottom)
                        bottom.linkTo(bottomRow.top)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // User swiping is off, so pages change only through the tab bar's onPageChange
                // below.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .onGloballyPositioned(
                            remember(density) {
                                { coordinates: LayoutCoordinates ->
                                    val heightDp = with(density) { coordinates.size.height.toDp() }
                                    // Converts pixels to dp with the current density. For example,
                                    // 840 px at density 2.625 gives 320 dp, and 320f is stored.
                                    // The lambda is keyed on density, so a new density gives a new
                                    // conversion.
                                    val widthDp = with(density) { coordinates.size.width.toDp() }
                                    // Only the raw float dp values are stored. PagerPage receives
                                    // these same state objects, so it sees every update.
                                    circlePadHeight.value = heightDp.value
                                    circlePadWidth.value = widthDp.value
                                }
                            }
                        ),
                    userScrollEnabled = false
                ) { page ->
                    PagerPage(
                        page = page,
                        connectionViewModel = connectionViewModel,
                        circlePadHeight = circlePadHeight,
                        circlePadWidth = circlePadWidth,
                        navigateToPremium = navigateToPremium,
                        padBtnWidth = padBtnWidth,
                    )
                }
            }

            // BottomRow -- Contains Apps pads
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bottomRow) {
                        // The apps section sits directly above the bottom bar.
                        bottom.linkTo(nav.top)
                        height = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NavigationTabsBar(
                    modifier = Modifier.fillMaxWidth(),
                    currentPage = pagerState.currentPage,
                    onNavigateToPremium = navigateToPremium,
                    onPageChange = remember(coroutineScope, pagerState) {
                        { page: Int ->
                            coroutineScope.launch {
                                // Runs in the passed-in coroutineScope because scrolling with
                                // animation suspends. The lambda is remembered with that scope and
                                // pagerState as keys.
                                pagerState.animateScrollToPage(page)
                            }
                        }
                    }
                )
                AppsPads(connectionViewModel::onTap)
            }

            // Bottom Nav Bar
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(nav) { bottom.linkTo(parent.bottom) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Anchored to the parent's bottom edge, so the bottom bar is always the last
                // section on screen.
                bottomBar()
            }
        }

        // A different hash after the constraints are declared again means the helpers changed.
        // onHelpersChanged is then run through SideEffect, after this composition is applied and
        // not during it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(sideEffect = onHelpersChanged)
        }
    }
}
