/*
 * Lays out the main remote-control screen for the second theme as the body of a ConstraintLayout
 * whose scope is passed in from outside. Two vertical chains of anchors meet in the middle: the
 * toolbar column hangs from the parent top and the volume/channel column hangs below it, while the
 * bottom bar sits on the parent bottom and the apps pads sit on top of it. The center row fills
 * the space between the two chains and hosts a pager. Measured sizes move back into composition
 * through shared MutableState holders, and a change in the scope's helpers is reported through
 * onHelpersChanged.
 */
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the layout scope, callbacks and shared state holders that invoke needs.
 * padBtnWidthDelegate is written through the guide's width callback and read as the volume/channel
 * spacing. centerWDelegate and centerHDelegate are filled from the center row's measured size and
 * are also passed to every pager page.
 */
internal class SecondThemeScreenConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidthDelegate: MutableState<Dp>,
    private val pagerState: PagerState,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val centerWDelegate: MutableState<Dp>,
    private val centerHDelegate: MutableState<Dp>,
    private val openKeyboard: () -> Unit,
    private val bottomBar: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Writes to contentTracker on every run, so code outside this class that reads that state
        // can tell that the content has been built again.
        contentTracker.value = Unit
        // The hash is taken before reset so that it can be compared once the content below has
        // rebuilt the helpers.
        val helpersHashCode = scope.helpersHashCode
        // reset runs before createRefs, so each pass rebuilds the references and constraints from
        // a clean scope.
        scope.reset()
        scope.run {
            val (refBottomBar, refToolbarView, refVolChArrView, refAppsLayout, refCenterOption) = createRefs()
            // An unkeyed remember keeps one constrain-block instance across recompositions, so the
            // modifier sees the same object each time.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = refToolbarView,
                        constrainBlock = remember { ConstrainTopToParentTop }
                    )
            ) {
                ToolbarView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                    onPowerClick = remember(connectionViewModel) {
                        PowerButtonAction(connectionViewModel = connectionViewModel)
                    },
                    onConnectClick = remember(onTapConnect) { TapConnectAction(onTapConnect = onTapConnect) },
                )
                // Widths reported here go into padBtnWidthDelegate, which SecondVolChPads reads
                // below as its spacing. A new width therefore reaches the pads only on a later
                // recomposition.
                SecondPadsGuide(
                    onWidthChanged = remember { PadBtnWidthSetter(padBtnWidth = padBtnWidthDelegate) },
                    onTap = remember(connectionViewModel) {
                        PadButtonForwarder(connectionViewModel = connectionViewModel)
                    },
                    onClickThemes = remember(openThemes) { InvokeOpenThemes(openThemes = openThemes) }
                )
            }
            // Anchored below the toolbar column; the block is remembered keyed on that reference
            // and is rebuilt only if the reference changes.
            Column(
                modifier = Modifier
                    .constrainAs(
                        ref = refVolChArrView,
                        constrainBlock = remember(refToolbarView) {
                            ConstraintsToTopLayout(topLayout = refToolbarView)
                        }
                    )
                    .wrapContentHeight()
                    .padding(top = 4.dp),
            ) {
                SecondVolChPads(
                    model = connectionViewModel,
                    modifier = Modifier.fillMaxWidth(),
                    spacing = padBtnWidthDelegate.value,
                    onTap = remember(connectionViewModel) {
                        PadButtonForwarder(connectionViewModel = connectionViewModel)
                    }
                )
                // startPage reads pagerState.currentPage during composition, so this bar
                // recomposes whenever the page changes. The page-change action receives the
                // coroutine scope because pager scroll calls are suspending.
                SecondNavigationTabsBar(
                    modifier = Modifier.fillMaxWidth(),
                    startPage = pagerState.currentPage,
                    onClick = navigateToPremium,
                    onPageChanged = remember(coroutineScope, pagerState) {
                        PageScrollAction(
                            coroutineScope = coroutineScope,
                            pagerState = pagerState
                        )
                    },
                )
            }
            // Placed between the volume/channel column and the apps pads. Its position callback
            // uses density to turn the row's pixel size into Dp values for centerWDelegate and
            // centerHDelegate. The callback is re-created only when density changes.
            Row(
                modifier = Modifier
                    .constrainAs(
                        ref = refCenterOption,
                        constrainBlock = remember(refVolChArrView, refAppsLayout) {
                            ConstrainBetweenCenterAndBottomPads(
                                centerLayout = refVolChArrView,
                                bottomPads = refAppsLayout
                            )
                        }
                    )
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .onGloballyPositioned(
                        onGloballyPositioned = remember(density) {
                            CirclePadSizeUpdater(
                                density = density,
                                circlePadHeight = centerHDelegate,
                                circlePadWidth = centerWDelegate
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
            // The explicit ConstrainScope receiver type on remember lets the inline lambda resolve
            // bottom. This ties the apps column's bottom edge to the bottom bar's top edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = refAppsLayout, constrainBlock = remember<ConstrainScope.() -> Unit>(refBottomBar) {
                            { bottom.linkTo(refBottomBar.top) }
                        }
                    )
            ) {
                SecondAppsPads(
                    onButtonClick = remember(connectionViewModel) {
                        PadButtonForwarder(connectionViewModel = connectionViewModel)
                    },
                )
            }
            // Pinned to the parent bottom, it is the anchor that the apps column, and through it
            // the center row, stack upward from.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = refBottomBar,
                        constrainBlock = remember { ConstrainBottomToParentBottom }
                    )
            ) {
                bottomBar()
            }
        }
        // SideEffect defers onHelpersChanged until this composition has been applied, and it runs
        // only when building the content changed the helpers' hash.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(effect = onHelpersChanged)
        }
    }
}
