/*
 * Lays out the fifth theme's remote-control screen inside a ConstraintLayout scope supplied by the
 * caller, and reports back when that scope's helper constraints change. Each call resets the
 * scope, creates four references and chains the child blocks vertically: a top column fixed to the
 * parent top, the pager below it, a pad column under the pager, and a toolbar-and-guide column
 * fixed to the parent bottom. Taps, pad selections and touchpad gestures are written into state
 * holders on ConnectionViewModel or sent to its connect and disconnect methods. Measured sizes go
 * back to the caller through mutable state delegates, and the caller's pager state and coroutine
 * scope control page changes.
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Because it implements a composable function type, an instance can be passed straight in as
 * ConstraintLayout content. It holds no state of its own between calls: all of it lives in the
 * holders and callbacks the caller passes in.
 */
private class FifthThemeConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidthDelegate: MutableState<Float>,
    private val pagerState: PagerState,
    private val centerWDelegate: MutableState<Float>,
    private val centerHDelegate: MutableState<Float>,
    private val navigateToPremium: () -> Unit,
    private val bottomBar: @Composable () -> Unit,
    private val coroutineScope: CoroutineScope
) : (@Composable () -> Unit) {
    @Composable
    override operator fun invoke() {
        // Assigns the shared tracker every time this content composes. The value is always Unit,
        // so only the assignment itself matters to whoever observes the tracker.
        contentTracker.value = Unit
        // The helpers hash is read before reset so that it can be compared at the end with the
        // hash produced by the constraints declared in this pass.
        val helpersHashCode = constraintLayoutScope.helpersHashCode
        // Reset clears the references and helpers from the previous pass, so the refs below are
        // created afresh on each composition.
        constraintLayoutScope.reset()
        with(constraintLayoutScope) {
            // The names do not follow screen order: from top to bottom the blocks are topRef,
            // bottomRef, centerRef and middleRef.
            val (topRef, middleRef, centerRef, bottomRef) = createRefs()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(middleRef) {
                        // Only the bottom edge is linked, so this column sits at the screen bottom
                        // and the centerRef column is stacked on top of it.
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                // The toolbar's connect and disconnect taps go directly to the view model methods
                // as bound references.
                ToolbarView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                    onTapConnect = connectionViewModel::connect,
                    onTapDisconnect = connectionViewModel::disconnect
                )
                // Width reports from the guide go into padBtnWidthDelegate for the caller to read,
                // and position selections are stored in the view model's selectPosition.
                FifthPadsGuide(
                    onComBtnWidthChange = { padBtnWidthDelegate.value = it },
                    onPosChange = {
                        connectionViewModel.selectPosition.value = it
                    },
                    openThemes = { openThemes() }
                )
            }

            Column(
                modifier = Modifier
                    .constrainAs(centerRef) {
                        // Linking only the bottom edge to middleRef's top keeps this pad column
                        // directly above the bottom column at its wrapped height.
                        bottom.linkTo(middleRef.top)
                    }
                    .wrapContentHeight()
                    .padding(top = 0.dp)
            ) {
                val showDisconnectButton = remember {
                    mutableStateOf(pagerState.currentPage != 0)
                }
                LaunchedEffect(pagerState.currentPage) {
                    if (pagerState.currentPage != 0) {
                        showDisconnectButton.value = true
                    } else {
                        delay(250)
                        showDisconnectButton.value = false
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Each app pad tap stores its number in selectApps, where the view model can
                    // observe it.
                    FifthAppsPads(
                        onTapApps = { number ->
                            connectionViewModel.selectApps.value = number
                        }
                    )
                }
                // Number taps on the volume/channel pads are stored in selectNumber, and each pad
                // is given a width of 100 dp.
                FifthVolChPads(
                    modifier = Modifier.fillMaxWidth(),
                    padsWidth = 100.dp,
                    onTapNumber = { number ->
                        connectionViewModel.selectNumber.value = number
                    }
                )
            }
            Row(
                modifier = Modifier
                    .constrainAs(bottomRef) {
                        // With both its top and bottom edges linked, the pager row is placed in
                        // the gap between the top column and the pad column.
                        top.linkTo(topRef.bottom)
                        bottom.linkTo(centerRef.top)
                    }
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // The width is stored in pixels, while the height below is turned into dp
                        // and scaled. For example, 800 px at density 2.0 gives 400 dp, times 0.55,
                        // which stores 220f, so the two delegates use different units.
                        centerWDelegate.value = it.size.width.toFloat()
                        // This runs again each time layout reports a new position, so both
                        // delegates follow the row's latest measured size.
                        centerHDelegate.value = with(density) { (it.size.height.toDp() * 0.55f).value }
                    },
                horizontalArrangement = Arrangement.Center
            ) {
                // User swiping is disabled, so the page changes only through scrollToPage from the
                // tab bar. The when below has no else branch, so any page index above 1 renders
                // nothing.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier,
                    userScrollEnabled = false
                ) { page ->
                    when (page) {
                        // On page 0, key presses from the image control are stored in
                        // selectKeyAction.
                        0 -> {
                            FifthImageControl(
                                onTapKey = { keyAction ->
                                    connectionViewModel.selectKeyAction.value = keyAction
                                },
                                onNavigateToPremium = navigateToPremium
                            )
                        }
                        // On page 1, each touchpad gesture first sets mouseActivated. A size
                        // change also stores the size and position with SELECT_SHOW, and a drag
                        // stores the new position with SELECT_MOVE.
                        1 -> {
                            FifthTouchPadControl(
                                onChangeSize = { it, position ->
                                    connectionViewModel.mouseActivated.value = true
                                    connectionViewModel.mouseSize.value = it
                                    connectionViewModel.mousePos.value = position
                                    connectionViewModel.mouseAction.value = NXMouseAction.SELECT_SHOW
                                },
                                onChangePosition = { it: Offset ->
                                    connectionViewModel.mouseActivated.value = true
                                    connectionViewModel.selectMousePos.value = it
                                    connectionViewModel.mouseAction.value = NXMouseAction.SELECT_MOVE
                                },
                                onClickPosition = { position ->
                                    connectionViewModel.selectMousePos.value = position
                                    val action = when (position) {
                                        // The clicked position is stored before the action so that
                                        // both values are set when mouseAction changes. LEFT maps
                                        // to a left click.
                                        NXMousePosition.LEFT -> NXMouseAction.LEFT_CLICK
                                        // RIGHT and WHEEL both map to RIGHT_CLICK, and any other
                                        // position maps to NONE.
                                        NXMousePosition.RIGHT, NXMousePosition.WHEEL -> NXMouseAction.RIGHT_CLICK
                                        else -> NXMouseAction.NONE
                                    }
                                    connectionViewModel.mouseAction.value = action
                                },
                                closeMouse = {
                                    connectionViewModel.mouseActivated.value = false
                                    connectionViewModel.mousePos.value = Offset(20f, 20f)
                                },
                                onNavigateToPremium = navigateToPremium
                            )
                        }
                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(topRef) {
                        // Fixing this column to the parent top gives the pager's top link its
                        // anchor.
                        top.linkTo(parent.top)
                    }
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val gradient = Brush.linearGradient(
                        colors = listOf(fifthLeftGradient, fifthRightGradient),
                        start = Offset.Zero,
                        end = Offset(590f, 90f),
                        tileMode = TileMode.Clamp
                    )
                    // The end padding of 8 dp separates the connect button from the tab bar. Its
                    // tap calls the same connect method as the toolbar.
                    PadSimpleButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        cornerRadius = 50.dp,
                        onClick = connectionViewModel::connect,
                        background = whiteSecondInnerShadow,
                        offsetY = 3.dp,
                        offsetX = 2.dp,
                        blur = 5.dp,
                        contentPadding = PaddingValues(6.dp, 6.dp),
                        padding = PaddingValues(start = 0.dp, end = 8.dp),
                        content = {
                            Text(
                                text = "Connect",
                                color = MaterialTheme.colors.onPrimary,
                                fontStyle = MaterialTheme.typography.button.fontStyle,
                                fontSize = MaterialTheme.typography.button.fontSize,
                            )
                        }
                    )
                    // The tab bar shows the pager's current page. Its tap callback is not a
                    // suspend function, so the page change is launched in the caller's scope, and
                    // scrollToPage jumps to the page without animating.
                    FifthNavigationTabsBar(
                        modifier = Modifier.wrapContentWidth(),
                        pageIndex = pagerState.currentPage,
                        modifierPad = 0.dp,
                        onNavigateToPremium = navigateToPremium,
                        onTapNavigate = {
                            coroutineScope.launch {
                                pagerState.scrollToPage(it)
                            }
                        }
                    )
                    // This mirrors the connect button, with start padding of 8 dp on the tab-bar
                    // side and a tap that calls disconnect.
                    PadSimpleButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        cornerRadius = 50.dp,
                        onClick = connectionViewModel::disconnect,
                        background = whiteSecondInnerShadow,
                        offsetY = 3.dp,
                        offsetX = 2.dp,
                        blur = 5.dp,
                        contentPadding = PaddingValues(6.dp, 6.dp),
                        padding = PaddingValues(start = 8.dp, end = 0.dp),
                        content = {
                            Text(
                                text = "Disconnect",
                                color = MaterialTheme.colors.onPrimary,
                                fontStyle = MaterialTheme.typography.button.fontStyle,
                                fontSize = MaterialTheme.typography.button.fontSize,
                            )
                        }
                    )
                }
                // The caller-supplied bottom bar is drawn inside the top column, below the button
                // row.
                bottomBar()
            }
        }
        // Let the layout know when helper constraints changed during this composition
        if (constraintLayoutScope.helpersHashCode != helpersHashCode) {
            // SideEffect holds the callback back until this composition has been applied, so the
            // layout is notified only for a pass that actually commits.
            SideEffect(onHelpersChanged)
        }
    }
}
