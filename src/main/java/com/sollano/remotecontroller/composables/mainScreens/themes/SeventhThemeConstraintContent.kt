/*
 * Fills a ConstraintLayoutScope with three stacked areas for the remote: a toolbar with guide pads
 * and tabs at the top, a paged middle area, and volume, channel and app pads at the bottom. Each
 * invocation snapshots the scope's helper hash, resets the scope, creates fresh references and
 * composes the areas against them. Several children write measured sizes into shared MutableState
 * holders that siblings read, so one pass can trigger another. Button callbacks pass their values
 * to ConnectionViewModel, and tab changes scroll the shared PagerState.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhPrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing the composable function type lets an instance be passed wherever composable content
 * is expected, with the constructor holding everything invoke reads.
 */
class SeventhThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val pagerState: PagerState,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val padBtnWidthState: MutableState<Dp>,
    private val centerWState: MutableState<Dp>,
    private val centerHState: MutableState<Dp>,
    private val bottomBar: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every pass writes the tracker, so anything reading contentTracker can observe that
        // content was composed again.
        contentTracker.value = Unit
        // Taken before reset so the end of invoke can compare it with the helpers created during
        // this pass.
        val helperHash = scope.helpersHashCode
        // Clears references from the previous pass, so createRefs hands out a fresh set each time.
        scope.reset()
        val (bottomAreaRef, topbarAndTabRef, midRef) = scope.createRefs()
        Column(
            modifier = with(scope) {
                // The top area is pinned to the parent's top and start edges and fixes where the
                // middle area begins.
                Modifier.fillMaxWidth().constrainAs(topbarAndTabRef) {
                    top.linkTo(parent.top); start.linkTo(parent.start)
                }
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            ToolbarView(modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp, 16.dp, 0.dp, 12.dp),
                onConnectClick = { connectionViewModel.connect() },
                onTapConnect = onTapConnect)
            // Reports its pad button width into padBtnWidthState, which the bottom area later
            // reads as SeventhPrevNextPads' right padding.
            SeventhPadsGuide(
                onPadBtnWidth = { padBtnWidthState.value = it }, leftPadding = 0.dp,
                gradient = fifthRightGradient, onPadClick = { connectionViewModel.guidePad(it) },
                onSelectPadsTheme = openThemes
            )
            // The selected tab follows pagerState.currentPage. animateScrollToPage suspends, so it
            // is launched in coroutineScope, and because swiping is disabled on the pager, these
            // tabs are the only way this code changes the page.
            SeventhNavigationTabsBar(
                modifier = Modifier.fillMaxWidth(),
                currentTabIndex = pagerState.currentPage,
                radius = 4.dp,
                onPremiumButtonClicked = navigateToPremium,
                onNavPageChanged = {
                    coroutineScope.launch { pagerState.animateScrollToPage(it) }
                })
        }
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top,
            modifier = with(scope) {
                Modifier
                    .constrainAs(midRef) {
                        // Linking to both neighbours places the pager row in the space between the
                        // top and bottom areas.
                        top.linkTo(topbarAndTabRef.bottom)
                        bottom.linkTo(bottomAreaRef.top)
                    }
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // Worked example at density 2.0: 16.dp is 32px, and a 720px-wide row gives
                        // 360dp minus 16dp, so centerWState becomes 344dp.
                        val adjustDep = with(density) { 16.dp.toPx() }
                        centerWState.value = with(density) { it.size.width.toDp() - adjustDep.toDp() }
                        // Written after layout, so pages reading centerHState get the measured
                        // height only on the next recomposition and use the state's previous value
                        // until then.
                        centerHState.value = with(density) { it.size.height.toDp() }
                    }
            }) {
            HorizontalPager(state = pagerState, modifier = Modifier, userScrollEnabled = false
            ) { pagerNum ->
                when (pagerNum) {
                    // Page 0 and any index above 2 show the five-key pad at the measured middle
                    // height, page 1 shows the number pad, and page 2 shows the keyboard.
                    0 -> Pad5ThemeMainView(fillHeight = centerHState.value,
                        gradient = whiteGradient,
                        pad5Action = { key, action ->
                            connectionViewModel.pad5Action(key = key, action = action)
                        })
                    // The number grid has four rows of 64dp pads, and each press goes to
                    // numberPadAction.
                    1 -> Button9NumbersView(modifier = Modifier.fillMaxHeight(),
                        theme = SECOND_THEME, rows = 4, padHeight = 64.dp,
                        nr9Action = { connectionViewModel.numberPadAction(it) })
                    2 -> KeyboardView(mainTitle = "", keyboardAction = {})
                    else -> Pad5ThemeMainView(fillHeight = centerHState.value,
                        gradient = whiteGradient,
                        pad5Action = { key, action -> connectionViewModel.pad5Action(key = key, action = action) }
                    )
                }
            }
        }
        Column(verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start,
            modifier = with(scope) {
                // Only the bottom edge is linked and the height wraps its content, so the height
                // this column measures decides where the middle area ends.
                Modifier.fillMaxWidth().wrapContentHeight().constrainAs(bottomAreaRef) {
                    bottom.linkTo(parent.bottom)
                }
            }) {
            // Reading padBtnWidthState here makes these pads recompose whenever SeventhPadsGuide
            // reports a new width.
            SeventhPrevNextPads(
                prevNextPad = { connectionViewModel.prevNextPad(it) }, rightPadding = padBtnWidthState.value
            )
            // The back button is routed separately to seventhBackButton, while volume and channel
            // keys go to volChAction.
            SeventhVolChPads(modifier = Modifier.fillMaxWidth(),
                gradient = fifthRightGradient, btnsWidth = 100.dp,
                seventhVolChAction = {
                    connectionViewModel.volChAction(it)
                }, seventhVolChBackAction = { connectionViewModel.seventhBackButton() })
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                // App pad presses also go through volChAction, sharing the volume and channel
                // handler.
                FifthAppsPads(horizontalPadding = 0.dp, padFirstColor = fifthRightGradient,
                    padOtherColors = whiteTransparent, showTitles = false,
                    fifthPadAction = {
                        connectionViewModel.volChAction(it)
                    })
            }
            // The caller's bottom bar is composed last, so it sits below the pads in the bottom
            // column.
            bottomBar()
        }
        // Constraint helpers changed during this composition, so the layout has to be rebuilt.
        if (scope.helpersHashCode != helperHash) {
            // SideEffect runs only after this composition is applied, so onHelpersChanged is never
            // called from a composition that is later discarded.
            SideEffect(onHelpersChanged)
        }
    }
}
