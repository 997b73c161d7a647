/*
 * Builds the body of a ConstraintLayout for the fifth remote-control theme: a toolbar with guide
 * pads at the top, app and volume/channel pads below it, a three-page theme pager filling the
 * space that is left, and navigation tabs with the bottom bar pinned to the bottom. Pad taps are
 * forwarded to ConnectionViewModel.onPadButtonClick. Layout measurements are written back through
 * shared MutableState holders: the pad width, and the pager's centre as padBtnWidthDelegate,
 * centerWDelegate and centerHDelegate. After each applied composition, a SideEffect hands the
 * constraint state in scope, start, end and channel to ConstraintSetUpdate.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthVolChPads
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.ThemeOne
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.ThemeThree
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Carries the constraint layout plumbing (tracker, composition source, scope, start and end sets,
 * channel) together with the screen's callbacks and shared state. Calling the instance draws the
 * screen and queues its constraint set.
 */
internal class FifthThemeConstraintContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val density: Density,
    val connectionViewModel: ConnectionViewModel,
    val onTapConnect: () -> Unit,
    val openThemes: () -> Unit,
    val padBtnWidthDelegate: MutableState<Dp>,
    val pagerState: PagerState,
    val centerWDelegate: MutableState<Dp>,
    val centerHDelegate: MutableState<Dp>,
    val navigateToPremium: () -> Unit,
    val bottomBar: @Composable () -> Unit,
    val coroutineScope: CoroutineScope
) {

    @Composable
    operator fun invoke() {
        // Forces readers of the tracker to recompose in the same pass as the content.
        contentTracker.value = Unit
        // The source is marked as Content only while it is still Unknown. Any value set earlier is
        // left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the constraints recorded by the previous pass so that this pass's constrainAs
        // blocks are not added on top of the old ones.
        scope.reset()

        with(scope) {
            // Vertical chain: topRef is pinned to the parent top, middleRef sits under it,
            // bottomRef is pinned to the parent bottom, and pagerRef is stretched between
            // middleRef and bottomRef.
            val (bottomRef, topRef, middleRef, pagerRef) = createRefs()

            // Toolbar and guide pads
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(topRef) {
                        // Only the top edge is linked, so the column's height comes from its own
                        // content.
                        top.linkTo(parent.top)
                    }
            ) {
                ToolbarView(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                    onPowerClick = {
                        connectionViewModel.onPadButtonClick(DPadBtnType.Power)
                    }
                ) {
                    // The trailing lambda given to ToolbarView is forwarded to onTapConnect. Power
                    // taps go to the view model as DPadBtnType.Power.
                    onTapConnect()
                }
                // Pad taps are sent to the view model, and the trailing lambda opens the theme
                // picker through openThemes.
                FifthPadsGuide(
                    {
                        // The first callback keeps the measured pad width for this screen.
                        padBtnWidthDelegate.value = it
                    },
                    onTap = {
                        connectionViewModel.onPadButtonClick(it)
                    }
                ) {
                    openThemes()
                }
            }

            // Apps and volume / channel pads
            Column(
                modifier = Modifier
                    .constrainAs(middleRef) {
                        // Anchored to the bottom of the toolbar column, so it moves down if the
                        // guide pads grow.
                        top.linkTo(topRef.bottom)
                    }
                    .wrapContentHeight()
                    .padding(top = 0.dp)
            ) {
                // The flag is seeded from the current page and rewritten by the effect below. For
                // example, moving to page 2 makes it true and returning to page 0 makes it false.
                val isPageNotZero = remember { mutableStateOf(pagerState.currentPage != 0) }
                // Keyed on currentPage, so the effect restarts after each page change.
                LaunchedEffect(pagerState.currentPage) {
                    isPageNotZero.value = pagerState.currentPage != 0
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // App shortcut taps are forwarded with the button type they report.
                    FifthAppsPads {
                        connectionViewModel.onPadButtonClick(it)
                    }
                }
                // The modifier spans the full row.
                FifthVolChPads(modifier = Modifier.fillMaxWidth(), cornerRadius = 100.dp) {
                    connectionViewModel.onPadButtonClick(it)
                }
            }

            // Theme pages
            Row(
                modifier = Modifier
                    .constrainAs(pagerRef) {
                        top.linkTo(middleRef.bottom)
                        bottom.linkTo(bottomRef.top)
                        // The height is the gap between middleRef's bottom and bottomRef's top, so
                        // the pager takes whatever vertical space the other three blocks leave.
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        // Center of the pager area, used to place the pads of the pages
                        with(density) {
                            // Pixel size is halved with integer division and then converted using
                            // the screen density. For example, a width of 1081 px gives 540 px,
                            // which becomes 270 dp at density 2.0.
                            centerWDelegate.value = (coordinates.size.width / 2).toDp()
                            centerHDelegate.value = (coordinates.size.height / 2).toDp()
                        }
                    },
                horizontalArrangement = Arrangement.Center
            ) {
                // Only indices 0, 1 and 2 have content. Any other page index falls through the
                // when and draws nothing.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                ) { page ->
                    when (page) {
                        // This is the only page given the measured pager centre. Reading the
                        // delegate values here recomposes the page when onGloballyPositioned
                        // updates them.
                        0 -> {
                            // Screen #1
                            ThemeOne(
                                viewModel = connectionViewModel,
                                centerW = centerWDelegate.value,
                                centerH = centerHDelegate.value,
                                onClickPremium = {
                                    navigateToPremium()
                                }
                            )
                        }

                        // Unlike page 0, this page gets no centre values, only the view model and
                        // the premium callback.
                        1 -> {
                            // Screen #2
                            com.sollano.remotecontroller.composables.controller_pads.theme.fifth.ThemeTwo(
                                viewModel = connectionViewModel,
                                onClickPremium = {
                                    navigateToPremium()
                                },
                            )
                        }

                        2 -> {
                            // Screen #3
                            ThemeThree(
                                viewModel = connectionViewModel,
                                onClickPremium = {
                                    navigateToPremium()
                                },
                            )
                        }
                    }
                }
            }

            // Navigation tabs and bottom bar
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bottomRef) {
                        // Only the bottom edge is linked, so this column grows upward from the
                        // bottom of the parent.
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One brush is shared by the keyboard and home buttons. The gradient runs from
                    // the origin to (590, 90) px, and Clamp extends the end colours beyond that
                    // span.
                    val brush = Brush.linearGradient(
                        colors = listOf(fifthLeftGradient, fifthRightGradient),
                        start = Offset.Zero,
                        end = Offset(590f, 90f),
                        tileMode = TileMode.Clamp
                    )
                    PadSimpleButton(
                        Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        {
                            // openKeyboard is nullable, so the tap does nothing while no handler
                            // is set.
                            connectionViewModel.openKeyboard?.invoke()
                        },
                        50.dp,
                        whiteSecondInnerShadow,
                        3.dp,
                        2.dp,
                        5.dp,
                        background = brush,
                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 6.dp),
                        padding = PaddingValues(start = 0.dp, end = 8.dp),
                        content = FifthThemeScreenComposables.keyboardIcon
                    )
                    // Tab selection scrolls the pager in coroutineScope, because
                    // animateScrollToPage suspends and the tab callback is a plain lambda.
                    FifthNavigationTabsBar(
                        Modifier.wrapContentWidth(),
                        pagerState.currentPage,
                        0.dp,
                        navigateToPremium
                    ) { page ->
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(page)
                        }
                    }
                    // Mirrors the keyboard button. Its 8 dp gap is on the start side instead of
                    // the end, so the tabs sit evenly between the two buttons.
                    PadSimpleButton(
                        Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        {
                            connectionViewModel.onPadButtonClick(DPadBtnType.Home)
                        },
                        50.dp,
                        whiteSecondInnerShadow,
                        3.dp,
                        2.dp,
                        5.dp,
                        background = brush,
                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 6.dp),
                        padding = PaddingValues(start = 8.dp, end = 0.dp),
                        content = FifthThemeScreenComposables.homeIcon
                    )
                }
                // Drawn under the tab row, inside the column pinned to the parent bottom.
                bottomBar()
            }
        }

        // Hands the layout this pass's constraint set once the content has been applied
        val onContentApplied = remember(scope, channel) {
            // Runs after every composition that applies: the first set fills start and end, later
            // ones go through the channel. trySend never suspends; if the channel is full or
            // closed, the set is dropped rather than waiting.
            ConstraintSetUpdate(scope, start, end, channel)
        }
        // SideEffect runs after every composition that is applied. Because remember is keyed on
        // scope and channel, the same callback object is reused until one of them changes.
        SideEffect(onContentApplied)
    }
}
