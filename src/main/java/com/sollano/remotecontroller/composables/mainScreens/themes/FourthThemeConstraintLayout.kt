/*
 * Lays out the fourth theme's remote-control screen inside a ConstraintLayout driven by
 * AnimatedConstraintLayout. FourthThemeScreenContent passes the layout's tracker, composition
 * source, scope, channel and start/end sets, plus the screen inputs, to a new
 * FourthThemeConstraintLayout and invokes it. That call resets the scope, creates four references
 * and constrains four children: the toolbar and pad guide at the top, the pads and tab bar below
 * them, the pager row, and the bottom bar. pagerState is shared by the page-change effect, the tab
 * bar, the fade-in content and the pager. A closing SideEffect hands scope, start, end and channel
 * to ConstraintSetUpdate.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthVolChPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondPadsGuide
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Holds every input as a constructor field so the composable body can be written as invoke; the
 * instance keeps no state of its own beyond these references.
 */
internal class FourthThemeConstraintLayout(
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
    private val themeColors: MutableState<ColorPresets>,
    private val openKeyboard: () -> Unit,
    private val bottomBar: @Composable () -> Unit
) {

    /**
     * Must run inside the ConstraintLayout content lambda, because it records constraints into the
     * scope it was given.
     */
    @Composable
    operator fun invoke() {
        // Writes the tracker state shared with the enclosing AnimatedConstraintLayout on each pass
        // over this content.
        contentTracker.value = Unit

        // Only an Unknown source is changed to Content; any other value is left as it was.
        if (compositionSource.value == CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content

        // Clears what the scope recorded on the previous composition, so the references created
        // next and their constraints start from empty.
        scope.reset()

        // The refs are positional; topBar is the one later used for the bottom-bar column.
        val (topBar, colguide, colpagertabs, bottomC) = scope.createRefs()

        Column(
            modifier = with(scope) {
                // constrainAs is only reachable inside the ConstraintLayoutScope, hence
                // with(scope).
                Modifier
                    .fillMaxWidth()
                    .constrainAs(colguide, TopToParentTop)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Each handler is remembered and keyed on what it wraps, so recomposition reuses the
            // same object until that argument changes.
            ToolbarView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 12.dp),
                onPowerClick = remember(
                    connectionViewModel
                ) {
                    PowerButtonAction(
                        connectionViewModel
                    )
                },
                onConnectClick = remember(onTapConnect) {
                    TapConnect(onTapConnect)
                },
            )

            SecondPadsGuide(
                onWidthChanged = remember {
                    // remember has no key here, so the setter built around the first padBtnWidth
                    // is kept for the life of this composition.
                    PadBtnWidthSetter(
                        padBtnWidth
                    )
                },
                cornerRadius = 100.dp,
                btnBrush = Brush.verticalGradient(
                    colors = listOf(
                        fourthBtnBg,
                        fourthBtnBg
                    )
                ),
                isBackButtonNeeded = true,
                onTap = remember(
                    connectionViewModel
                ) {
                    // This handler, and the ones for the vol/ch pads and app pads, are separate
                    // remembered instances, one per call site.
                    PadButtonFourthClick(
                        connectionViewModel
                    )
                },
                onClickThemes = remember(openThemes) {
                    InvokeOpenThemes(
                        openThemes
                    )
                }
            )
        }

        Column(
            modifier = with(scope) {
                // Constrained relative to colguide through TopLayoutBelowFullWidth.
                Modifier
                    .constrainAs(colpagertabs, TopLayoutBelowFullWidth(colguide))
                    .wrapContentHeight()
                    .padding(top = 0.dp)
            }
        ) {

            // The initial value, true when the pager is not on page 0, is computed only on first
            // composition; after that the value is changed only by updateTouchPadMode.
            val swipablePage = remember {
                mutableStateOf(
                    pagerState.currentPage != 0
                )
            }

            // Keyed on currentPage, so the effect is cancelled and relaunched on every page
            // change.
            LaunchedEffect(
                pagerState.currentPage
            ) {
                // Receives the state object itself rather than its value, so it can change it.
                updateTouchPadMode(
                    pagerState = pagerState,
                    isTouchPadOrNumPad = swipablePage
                )
            }

            FourthVolChPads(
                cornerRadius = 100f,
                onTap = remember(
                    connectionViewModel
                ) {
                    PadButtonFourthClick(
                        connectionViewModel
                    )
                },
            )

            SecondAppsPads(
                strokeWidth = 100.dp,
                innerShadowX = 3.dp,
                innerShadowY = 3.dp,
                cornerRadius = 4.dp,
                background = Brush.verticalGradient(
                    colors = listOf(
                        fourthBtnBg,
                        fourthBtnBg
                    )
                ),
                onButtonClick = remember(
                    connectionViewModel
                ) {
                    PadButtonFourthClick(
                        connectionViewModel
                    )
                }
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Reading currentPage here recomposes the tab bar whenever the page changes;
                // PageScrollAction is rebuilt only if the coroutine scope or pager state changes.
                FourthNavigationTabsBar(
                    modifier = Modifier
                        .wrapContentWidth(),
                    page = pagerState.currentPage,
                    topPadding = 0.dp,
                    onClick = navigateToPremium,
                    onPageChanged = remember(
                        coroutineScope, pagerState
                    ) {
                        PageScrollAction(
                            coroutineScope = coroutineScope, pagerState = pagerState
                        )
                    }
                )

                // Shown only while the pager is on page 0, fading in and out over 500 ms; the
                // VisibleContent instance is created anew on each composition.
                AnimatedVisibility(
                    visible = (pagerState.currentPage == 0),
                    enter = fadeIn(animationSpec = tween(500)),
                    exit = fadeOut(animationSpec = tween(500)),
                    content = VisibleContent(connectionViewModel)
                )

            }

        }

        Row(
            modifier = with(scope) {
                // Placed relative to colpagertabs and topBar through CenterBetweenLayouts;
                // fillMaxWidth and the position callback are chained after the constraint.
                Modifier.constrainAs(bottomC, CenterBetweenLayouts(colpagertabs, topBar))
            }
                .fillMaxWidth()
                .onGloballyPositioned(
                    remember(density) {
                        // Keyed on density only, so the centerH and centerW states captured on
                        // first creation stay in use; the callback runs each time this row's
                        // layout position is reported.
                        CirclePadSizeUpdater(density, centerH, centerW)
                    }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // Uses the same pagerState as the tab bar and the page-change effect, so swiping here
            // and tapping a tab move the same pager; PagerPage is rebuilt on every composition.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier,
                pageContent = PagerPage(
                    connectionViewModel,
                    themeColors,
                    navigateToPremium,
                    openKeyboard
                )
            )
        }


        Column(
            modifier = with(scope) {
                // This column is tied to the topBar reference, which the pager row also uses as a
                // reference point.
                Modifier
                    .fillMaxWidth()
                    .constrainAs(topBar, ConstrainBottomToParentBottom)
            }
        ) {
            // The caller supplies the bottom bar's content.
            bottomBar()
        }

        // Hands the constraint layout scope to the measurer once composition is applied
        SideEffect(
            remember(scope, channel) {
                // Keyed on scope and channel only; the start and end states captured when it is
                // first created are the ones it keeps.
                ConstraintSetUpdate(scope, start, end, channel)
            }
        )
    }
}

/**
 * The fourth theme's screen body: FourthThemeConstraintLayout in an animated ConstraintLayout over
 * the main background.
 */
@Composable
internal fun FourthThemeScreenContent(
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
    themeColors: MutableState<ColorPresets>,
    openKeyboard: () -> Unit,
    bottomBar: @Composable () -> Unit
) {
    // Each run of the content lambda builds a fresh FourthThemeConstraintLayout from the six
    // layout values and the screen inputs, and the trailing () invokes it at once.
    AnimatedConstraintLayout(Modifier.fillMaxSize().background(bgMain)) { tracker, source, scope, channel, start, end ->
        FourthThemeConstraintLayout(
            tracker, source, scope, channel, start, end, density, connectionViewModel, onTapConnect, openThemes,
            padBtnWidth, pagerState, navigateToPremium, coroutineScope, centerW, centerH, themeColors, openKeyboard,
            bottomBar
        )()
    }
}
