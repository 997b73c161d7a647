/*
 * Builds the seventh theme's remote screen as ConstraintLayout content: a top column with toolbar,
 * guide pads and tab bar, a horizontal pager in the middle, and a bottom column of pads ending
 * with the caller's bottom bar. SeventhThemeScreenConstraintContent remembers the per-layout state
 * holders, then builds a SeventhThemeScreenConstraintLayout object and invokes it at once. On each
 * composition that object resets the scope, declares the three constrained blocks, and in a
 * SideEffect publishes a snapshot of the collected constraints. Measured sizes leave through the
 * padBtnWidth, centerW and centerH states shared with the caller, and every button press goes to
 * ConnectionViewModel.onPadButtonClick.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhPrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Composable lambda object holding the state it needs between passes: the start and end states
 * receive the first constraint set, and the channel receives every later one.
 */
internal class SeventhThemeScreenConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val pagerState: PagerState,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val padBtnWidth: MutableState<Dp>,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>,
    private val bottomBar: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker on every composition is a state write, so anything reading
        // remeasureTrigger is notified that the content was composed again.
        contentTracker.value = Unit
        // Only the first pass moves the source from Unknown to Content; later passes leave
        // whatever value it holds.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the scope gathered in the previous pass, so this pass declares its refs and
        // constraints from scratch.
        scope.reset()
        with(scope) {
            val (bottomRef, topRef, pagerRef) = createRefs()
            Column(
                Modifier.fillMaxWidth().constrainAs(topRef) {
                    top.linkTo(parent.top)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ToolbarView(
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 12.dp),
                    onPowerClick = { connectionViewModel.onPadButtonClick(DPadBtnType.Power) },
                    onConnectClick = onTapConnect
                )
                // The width reported here is stored in padBtnWidth and read below as animDuration
                // for the prev/next pads, so those pads recompose whenever it changes.
                SeventhPadsGuide(
                    onWidthChanged = { padBtnWidth.value = it },
                    onTap = { connectionViewModel.onPadButtonClick(it) },
                    onClickThemes = openThemes
                )
                // The bar shows pagerState.currentPage; scrollToPage is a suspend call, so a tab
                // tap launches it on coroutineScope and jumps without animation.
                SeventhNavigationTabsBar(
                    Modifier.fillMaxWidth(),
                    pagerState.currentPage,
                    4.dp,
                    onAction = navigateToPremium,
                    onPageChanged = {
                        coroutineScope.launch {
                            pagerState.scrollToPage(it)
                        }
                    }
                )
            }
            // Placed between the top column's bottom and the bottom column's top;
            // preferredWrapContent lets the row wrap its pager while staying inside those two
            // anchors.
            Row(
                Modifier
                    .constrainAs(pagerRef) {
                        top.linkTo(topRef.bottom)
                        bottom.linkTo(bottomRef.top)
                        height = Dimension.preferredWrapContent
                    }
                    .fillMaxWidth()
                    .onGloballyPositioned { layoutCoordinates ->
                        with(density) {
                            // Pixel sizes become dp through density, e.g. a width of 1080 px at
                            // density 2.75 gives about 392.7 dp.
                            centerW.value = layoutCoordinates.size.width.toDp()
                            // centerH is handed to each pager page below, so pages see the height
                            // this row was last laid out with.
                            centerH.value = layoutCoordinates.size.height.toDp()
                        }
                    },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // Each page builds a fresh SeventhPagerContent and invokes it with the pager scope
                // and the page index.
                HorizontalPager(
                    pageContent = { page ->
                        SeventhPagerContent(connectionViewModel, navigateToPremium, centerH)(this, page)
                    },
                    state = pagerState,
                    modifier = Modifier
                )
            }
            // Anchored only to the parent's bottom; its height follows its content, and the pager
            // takes what is left above it.
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(bottomRef) {
                        bottom.linkTo(parent.bottom)
                    },
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                SeventhPrevNextPads(
                    animDuration = padBtnWidth.value,
                    onEvent = { connectionViewModel.onPadButtonClick(it) })
                // Taps and the keyboard opener both act on the same connectionViewModel.
                SeventhVolChPads(
                    model = connectionViewModel,
                    modifier = Modifier.fillMaxWidth(),
                    inactiveInnerShadowColor = fifthRightGradient,
                    cornerRadius = 100.dp,
                    onTap = { connectionViewModel.onPadButtonClick(it) },
                    onKeyboardTap = KeyboardOpener(connectionViewModel))
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center
                ) {
                    FifthAppsPads(
                        width = 0.dp,
                        containerColor = fifthRightGradient,
                        shadowColor = whiteTransparent,
                        showMute = false,
                        onButtonClick = { connectionViewModel.onPadButtonClick(it) }
                    )
                }
                // Drawn last, so the caller's bar sits at the very bottom of the screen.
                bottomBar()
            }
        }
        // Hands the constraints collected during this composition over to the layout.
        SideEffect {
            // Cloning the container gives a constraint set separate from the scope, whose
            // container is reset on the next pass.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // On the first pass both ends get the same set, so the layout starts with no
            // transition between states.
            if (start.value == null || end.value == null) {
                start.value = constraintSet
                end.value = constraintSet
            } else {
                // The channel is conflated, so trySend does not suspend and only the newest set is
                // kept if the previous one was not yet taken.
                channel.trySend(constraintSet)
            }
        }
    }
}

/**
 * Runs SeventhThemeScreenConstraintLayout as the content of SeventhThemeScreenContent's layout,
 * with the state holders the content keeps between passes, and asks for a remeasure when the
 * helpers of the scope change.
 */
@Composable
internal fun SeventhThemeScreenConstraintContent(
    remeasureTrigger: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    density: Density,
    connectionViewModel: ConnectionViewModel,
    onTapConnect: () -> Unit,
    openThemes: () -> Unit,
    pagerState: PagerState,
    navigateToPremium: () -> Unit,
    coroutineScope: CoroutineScope,
    padBtnWidth: MutableState<Dp>,
    centerW: MutableState<Dp>,
    centerH: MutableState<Dp>,
    bottomBar: @Composable () -> Unit,
) {
    // Read before the content composes, so comparing afterwards shows whether this pass changed
    // the scope's helpers.
    val helpersHashCode = scope.helpersHashCode
    SeventhThemeScreenConstraintLayout(
        remeasureTrigger,
        remember { Ref<CompositionSource>().apply { value = CompositionSource.Unknown } },
        scope,
        remember { Channel(Channel.CONFLATED) },
        remember { mutableStateOf(null) },
        remember { mutableStateOf(null) },
        density, connectionViewModel, onTapConnect, openThemes, pagerState, navigateToPremium,
        coroutineScope, padBtnWidth, centerW, centerH, bottomBar
    )()
    // The callback is registered only when the hash changed, and SideEffect runs it after the
    // composition is applied.
    if (scope.helpersHashCode != helpersHashCode) SideEffect(onHelpersChanged)
}
