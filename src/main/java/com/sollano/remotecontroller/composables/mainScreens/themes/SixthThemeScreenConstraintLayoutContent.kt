/*
 * Builds the sixth theme's remote-control screen inside a ConstraintLayoutScope: a toolbar and pad
 * guide at the top, a tab bar under it, a pager filling the gap, and a bottom column of media,
 * volume/channel and app pads plus the caller's bottom bar. Six4 remembers the layout's per-pass
 * state holders and hands them to a new SixthThemeScreenConstraintLayoutContent, then calls
 * Content. Content marks the pass, resets the scope, declares the children with their constraints,
 * and finally pushes the built constraints through a SideEffect. The pad width, the pager's centre
 * size and the pager state are shared MutableStates handed to several children.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.ConstraintSetSnapshot
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthMediaPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Content reads all of its inputs from these fields: the first six are the ConstraintLayout
 * plumbing that Six4 remembers, and the rest are screen data, callbacks and shared state.
 */
internal class SixthThemeScreenConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidth: MutableState<Dp>,
    private val pagerState: PagerState,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>,
    private val bottomBar: @Composable () -> Unit
) {
    /**
     * The order matters: the tracker write and source marking come first, the reset clears what
     * the scope collected in the previous pass so createRefs and constrainAs start fresh, and the
     * SideEffect is registered only after every child has added its constraints.
     */
    @Composable
    fun Content() {
        // Signals the layout that its content has been recomposed
        contentTracker.value = Unit

        // Only a pass that still finds Unknown sets Content; later passes leave whatever value is
        // already stored in the Ref.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()

        with(scope) {
            // The refs are created up front, so the pager can link to dPad even though dPad's
            // Column is declared after it.
            val (dPad, toolbar1, navigationTabs, pager) = createRefs()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(toolbar1) {
                        // Only the top edge is linked; the horizontal extent comes from
                        // fillMaxWidth.
                        top.linkTo(parent.top)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each callback object is remembered against its input, so recomposition reuses
                // the same instance until the view model or the lambda changes.
                ToolbarView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                    onPowerClick = remember(connectionViewModel) { SixthThemePowerClick(connectionViewModel) },
                    onConnectClick = remember(onTapConnect) { SixthThemeConnectTap(onTapConnect) }
                )
                // The pad width wrapper is remembered with no key, so this slot keeps the first
                // padBtnWidth holder it saw; SixthMediaPads below gets its own wrapper around the
                // same holder.
                SixthPadsGuide(
                    onWidthChanged = remember { SixthThemePadWidthUpdate(padBtnWidth) },
                    onTap = remember(connectionViewModel) { SixthThemeConnectionPadClick(connectionViewModel) },
                    onClickThemes = remember(openThemes) { SixthThemeOpenThemes(openThemes) }
                )
            }

            //Navigation Tabs
            Column(
                modifier = Modifier
                    .constrainAs(navigationTabs) {
                        // A zero margin places the tabs directly below the toolbar column.
                        top.linkTo(toolbar1.bottom, margin = 0.dp)
                    }
                    .wrapContentHeight()
                    .padding(top = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // True while the pager is on a page other than 0; the effect below updates it on
                // each page change.
                val pagerSideEffect = remember { mutableStateOf(pagerState.currentPage != 0) }

                // Keyed on the current page, so the effect restarts and recomputes the flag
                // whenever the page changes.
                LaunchedEffect(key1 = pagerState.currentPage) {
                    pagerSideEffect.value = pagerState.currentPage != 0
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Reading LocalConfiguration here recomposes this Row when the configuration
                    // changes, for example on rotation.
                    val configuration = LocalConfiguration.current
                    val screenHeight = configuration.screenHeightDp.dp
                    // The bar takes a thirteenth of the screen height, so a 780dp tall screen
                    // gives a 60dp tab bar.
                    val eachCapHeight = screenHeight / 13
                    // startPage is read again on each composition, while the page-change handler
                    // is rebuilt only when the coroutine scope or pager state changes.
                    SixthNavigationTabsBar(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(eachCapHeight),
                        startPage = pagerState.currentPage,
                        paddingTop = 6.dp,
                        extraAction = navigateToPremium,
                        onPageChanged = remember(coroutineScope, pagerState) {
                            SixthThemePagerScroll(
                                coroutineScope = coroutineScope,
                                pagerState = pagerState
                            )
                        }
                    )
                }
            }
            //Controller Pages
            Row(
                modifier = Modifier
                    .constrainAs(pager) {
                        // The pager fills the gap between the bottom of the tabs and the top of
                        // the pad column.
                        top.linkTo(navigationTabs.bottom)
                        bottom.linkTo(dPad.top)
                        // With fillToConstraints, the height is the distance between the two
                        // linked edges. If the tabs end at 200px and the pad column starts at
                        // 900px, the pager gets 700px, and it shrinks as the pad column grows.
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxWidth()
                    .onGloballyPositioned(
                        remember(density) {
                            // Keyed only on density, so the centerW and centerH holders captured
                            // on the first pass stay in use. The object is handed the Row's
                            // coordinates after each placement.
                            SixthThemeDensitySize(
                                density,
                                centerW,
                                centerH
                            )
                        }
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Swiping is disabled, so in this screen pages change only through the tab bar's
                // onPageChanged.
                HorizontalPager(state = pagerState, modifier = Modifier, userScrollEnabled = false) { pageIndex ->
                    SixthThemePagerContent(
                        connectionViewModel = connectionViewModel,
                        navigateToPremium = navigateToPremium,
                        centerH = centerH,
                        centerW = centerW,
                        )(this, pageIndex)
                }
            }

            // Only the bottom edge is linked vertically, so this column's height is set by its
            // pads and the bottom bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(dPad) {
                        // Between 16dp margins, at the bottom. A bias of 0.43 leans the column
                        // slightly toward the start edge.
                        linkTo(
                            start = parent.start,
                            end = parent.end,
                            startMargin = 16.dp,
                            endMargin = 16.dp,
                            bias = 0.43f
                        )
                        // Anchoring to the parent's bottom is what the pager's bottom link depends
                        // on for its space.
                        bottom.linkTo(parent.bottom)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // All three pad groups send taps through SixthThemePadButtonClick. Each call site
                // remembers its own instance keyed on the view model.
                SixthMediaPads(
                    onWidthChanged = remember { SixthThemePadWidthUpdate(padBtnWidth) },
                    onTap = remember(connectionViewModel) { SixthThemePadButtonClick(connectionViewModel) }
                )
                // This group also gets the view model directly as model, plus a separate keyboard
                // opener callback.
                SixthVolChPads(
                    model = connectionViewModel,
                    modifier = Modifier
                        .fillMaxWidth(),
                    cornerRadius = 100.dp,
                    onTapKeyboard = remember(connectionViewModel) { KeyboardOpener(connectionViewModel) },
                    onTap = remember(connectionViewModel) { SixthThemePadButtonClick(connectionViewModel) }
                )
                // The app pads expose a single onClick, wired to the same button-click handler as
                // the other pads.
                SixthAppsPads(
                    onClick = remember(connectionViewModel) { SixthThemePadButtonClick(connectionViewModel) }
                )
                // Placed last in the column, so the caller's bottom bar sits below the app pads at
                // the screen's bottom edge.
                bottomBar()
            }
        }

        // Runs after every successful composition to push the constraints built in this pass. The
        // snapshot is remembered per scope and channel, and start and end are passed as
        // MutableState objects, not read values.
        SideEffect(
            remember(scope, channel) {
                // start and end are handed over as holders, so the snapshot works with the current
                // state objects rather than values read at this point.
                ConstraintSetSnapshot(scope, start, end, channel)
            }
        )
    }
}

/**
 * Six4 is SixthThemeScreenConstraintLayoutContent run inside the ConstraintLayout of
 * SixthThemeScreen4, with the state holders that the content keeps between passes.
 */
@Composable
internal fun ConstraintLayoutScope.Six4(
    density: Density,
    connectionViewModel: ConnectionViewModel,
    onTapConnect: () -> Unit,
    openThemes: () -> Unit,
    padBtnWidth: MutableState<Dp>,
    pagerState: PagerState,
    navigateToPremium: () -> Unit,
    coroutineScope: CoroutineScope,
    centerW: MutableState<Dp>,
    centerH: MutableState<Dp>,
    bottomBar: @Composable () -> Unit,
) {
    // The holders are remembered at Six4's call position, so a new wrapper object is built on
    // every recomposition but reuses the same tracker, Ref, channel, start and end. The CONFLATED
    // channel keeps at most one pending constraint set, and a newer send replaces an unreceived
    // one. The Ref starts at Unknown so that Content's first pass switches it to Content.
    SixthThemeScreenConstraintLayoutContent(
        contentTracker = remember { mutableStateOf(Unit) },
        compositionSource = remember { Ref<CompositionSource>().apply { value = CompositionSource.Unknown } },
        scope = this,
        channel = remember { Channel(Channel.CONFLATED) },
        start = remember { mutableStateOf(null) },
        end = remember { mutableStateOf(null) },
        density, connectionViewModel, onTapConnect, openThemes, padBtnWidth, pagerState,
        navigateToPremium, coroutineScope, centerW, centerH, bottomBar
    ).Content()
}
