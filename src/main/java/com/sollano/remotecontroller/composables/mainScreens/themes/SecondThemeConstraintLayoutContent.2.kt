/*
 * Builds the content of a ConstraintLayout for the second remote-control theme as a callable
 * class. It stacks five blocks from top to bottom: a toolbar with the pads guide, the volume and
 * channel pads with the tab bar, a three-page pager, the app pads, and the caller's bottom bar.
 * Top-level factory functions wrap view-model calls and state writes into lambdas that are handed
 * to the child composables. The host supplies the shared state: padBtnWidth is filled through the
 * guide's width callback and read as the volume pad size, centerW and centerH are measured from
 * the pager row and passed to both controller pages, and pagerState is driven by the tab bar. Each
 * invoke marks the tracker, resets the scope before creating references, and signals the channel
 * once the composition is applied.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondMainController
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondTVRemote
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondThemeGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The toolbar power key sends Power through the view model.
 */
private fun connectAction(connectionViewModel: ConnectionViewModel): () -> Unit =
    { connectionViewModel.onPadButtonClick(DPadBtnType.Power) }

private fun tapConnectAction(onTapConnect: () -> Unit): () -> Unit = { onTapConnect() }

/**
 * Stores the reported width in shared state. Because the volume and channel pads read
 * padBtnWidth.value as their padSize, a new value recomposes them at that size.
 */
private fun padBtnWidthAction(padBtnWidth: MutableState<Float>): (Float) -> Unit = {
    padBtnWidth.value = it
}

/**
 * Forwards the Float reported by the guide's press callback to connectPad, tagged with the "D-pad"
 * label.
 */
private fun connectionPadsAction(connectionViewModel: ConnectionViewModel): (Float) -> Unit = {
    connectionViewModel.connectPad("D-pad", it)
}

private fun openThemesAction(openThemes: () -> Unit): () -> Unit = { openThemes() }

/**
 * Sends the fixed byte 28 together with the label and the pressed value to processConnectionPad.
 */
private fun volAction(connectionViewModel: ConnectionViewModel): (Float) -> Unit = {
    connectionViewModel.processConnectionPad("Voice pad", 28.toByte(), it)
}

/**
 * The tab callback is a plain function, but animateScrollToPage suspends. Each tap therefore
 * launches its own coroutine in the supplied scope.
 */
private fun tabSelectAction(
    coroutineScope: CoroutineScope,
    pagerState: PagerState
): (Int) -> Unit = { page ->
    coroutineScope.launch {
        pagerState.animateScrollToPage(page)
    }
}

private fun appsAction(connectionViewModel: ConnectionViewModel): (Float) -> Unit = {
    connectionViewModel.connectPad("Apps pad", it)
}

/**
 * Runs whenever the pager row is positioned and reads its size in pixels. The row's size is
 * converted to dp before it is stored.
 */
private fun measureCenterAction(
    density: Density,
    centerW: MutableState<Float>,
    centerH: MutableState<Float>
): (LayoutCoordinates) -> Unit = {
    val size = it.size
    with(density) {
        // Converts pixels to dp. For example, a 1080 px width at density 3.0 gives 1080 / 3.0 =
        // 360 dp.
        centerW.value = size.width / this.density
        // Height uses the same division as width. Page 0 reads both values as Double and page 1
        // reads them as Float.
        centerH.value = size.height / this.density
    }
}

/**
 * Only the channel is used here. trySend does not suspend, so it can run inside SideEffect, and a
 * send that the channel rejects fails without throwing.
 */
private fun sideEffectAction(
    scope: ConstraintLayoutScope,
    start: MutableState<Any?>,
    end: MutableState<Any?>,
    channel: Channel<Unit>
): () -> Unit = {
    if (!channel.isClosedForSend) {
        channel.trySend(Unit)
    }
}

/**
 * Holds every state object and callback that the host layout shares with this content, and renders
 * that content through invoke. The host keeps ownership of the state objects, so values written
 * here, such as the pad width and the pager centre, outlive a single composition.
 */
internal class SecondThemeConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidth: MutableState<Float>,
    private val pagerState: PagerState,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val centerW: MutableState<Float>,
    private val centerH: MutableState<Float>,
    private val openKeyboard: () -> Unit,
    private val bottomBar: @Composable () -> Unit,
) {
    // Content of the second theme's ConstraintLayout: toolbar, pads, tabs, pager, apps and bottom bar
    @Composable
    operator fun invoke() {
        // The tracker is written on every run of invoke, before any layout content is emitted.
        contentTracker.value = Unit
        // Only a run that finds the source Unknown switches it to Content. Any other value is left
        // as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references left by the previous run, so that createRefs below starts from a
        // fresh set on each recomposition.
        scope.reset()
        with(scope) {
            // Five references for the blocks from top to bottom. Their names, not their order, tie
            // each one to its constrainAs call.
            val (bottomContainer, iconsContainer, volChContainer, appContainer, pagerContainer) = createRefs()

            //Icons
            Column(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(iconsContainer) {
                        // Pinned to the parent's top and both sides. fillToConstraints makes the
                        // column span exactly between those sides.
                        top.linkTo(anchor = parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            ) {
                ToolbarView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                    onClickPowerKey = connectAction(connectionViewModel),
                    onTapConnect = tapConnectAction(onTapConnect),
                )

                SecondPadsGuide(
                    padBtnWidth = padBtnWidthAction(padBtnWidth),
                    onPress = connectionPadsAction(connectionViewModel),
                    getTheme = openThemesAction(openThemes),
                )

            }

            Column(
                Modifier.constrainAs(volChContainer) {
                    // Chained under the icons block. preferredWrapContent lets the height follow
                    // the content, but the constraints can shrink it if space runs short.
                    top.linkTo(anchor = iconsContainer.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.preferredWrapContent
                }.wrapContentHeight()
                    .padding(top = 4.dp)

            ) {
                //Volume + Channels Pad
                SecondVolChPads(
                    modifier = Modifier.fillMaxWidth(),
                    padSize = padBtnWidth.value,
                    onPress = volAction(connectionViewModel),
                )

                // The highlighted tab follows pagerState.currentPage. A tap animates the pager to
                // the chosen index, which then updates the highlight.
                SecondNavigationTabsBar(
                    modifier = Modifier.fillMaxWidth(),
                    selectedIndex = pagerState.currentPage,
                    navigateToPremium = navigateToPremium,
                    onTabSelected = tabSelectAction(coroutineScope, pagerState)
                )
            }

            // Placed between the volume block and the app pads with 4 dp margins on each side, so
            // it takes up the vertical space left over. Its measured size feeds centerW and
            // centerH.
            Row(
                Modifier.constrainAs(pagerContainer) {
                    top.linkTo(volChContainer.bottom, margin = 4.dp)
                    height = Dimension.preferredWrapContent
                    bottom.linkTo(appContainer.top, margin = 4.dp)
                }
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .onGloballyPositioned(measureCenterAction(density, centerW, centerH)),
                horizontalArrangement = Arrangement.Center
            ) {
                //Controller
                HorizontalPager(
                    pagerState,
                    modifier = Modifier,
                    userScrollEnabled = false
                ) { page ->
                    Box(Modifier.fillMaxWidth(), Alignment.Center) {
                        // Page 0 is the main controller, page 1 the TV remote and page 2 the theme
                        // guide. Any other index renders an empty box. Because user scrolling is
                        // disabled, pages change only through the tab bar.
                        when (page) {
                            0 -> {
                                // The == true comparison turns any press result other than true,
                                // including null, into false.
                                SecondMainController(
                                    volWidth = Modifier.fillMaxHeight().fillMaxWidth(.25f),
                                    isSlideUpPadEnable = false,
                                    homeIcon = R.drawable.atv_icon_apps,
                                    centerW = centerW.value.toDouble(),
                                    centerH = centerH.value.toDouble(),
                                    getPressStatus = {
                                        connectionViewModel
                                            .sendPressInput(it, true) == true
                                    },
                                    getReleaseStatus = {
                                        connectionViewModel.sendReleaseInput(it, true)
                                    },
                                    homeOnClick = {
                                        connectionViewModel
                                            .processOnSingleConnect("appsAct", 0)
                                    },
                                    backOnTap = {
                                        connectionViewModel
                                            .processOnSingleConnect("idTxt", 9)
                                    },
                                    backOnDoubleTap = {
                                        connectionViewModel
                                            .processOnSingleConnect("idTxt", 11)
                                    },
                                    backOnHold = {
                                        connectionViewModel.disconnect()
                                    },
                                    micAction = {},
                                    micDragAction = {
                                        connectionViewModel
                                            .processOnSingleConnect("voice", 0)
                                    },
                                    sendGoogleAssistantInput = {
                                        connectionViewModel
                                            .processOnSingleConnect("voice", 1)
                                    },
                                    keyboardOnPress = openKeyboard,
                                    inputsOnPress = {},
                                    modifier = Modifier.fillMaxSize(),
                                    navigateToPremium = navigateToPremium,
                                    iconSize = 24.dp
                                )
                            }

                            // This page gets the view model directly instead of per-button
                            // lambdas, and it receives the centre size as Float.
                            1 -> {
                                SecondTVRemote(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .padding(bottom = 16.dp),
                                    numbersWidth = Modifier.fillMaxHeight().fillMaxWidth(.3f),
                                    noOfCols = 3,
                                    connectionViewModel = connectionViewModel,
                                    volIcon = R.drawable.ic_vol,
                                    powerIcon = R.drawable.remote,
                                    inputIcon = R.drawable.ic_tv_input,
                                    enableRemoteSwipePad = false,
                                    centerW = centerW.value,
                                    centerH = centerH.value,
                                    openKeyboard = openKeyboard,
                                    navigateToPremium = navigateToPremium
                                )
                            }

                            // The guide page takes its title and app text from string resources of
                            // the current configuration.
                            2 -> {
                                SecondThemeGuide(
                                    Modifier.fillMaxSize(),
                                    themeIcon = R.drawable.ic_5,
                                    themeName = stringResource(R.string.title_second_theme),
                                    themeApps = stringResource(R.string.second_theme_app)
                                )
                            }
                        }
                    }

                }
            }

            // Anchored directly above the bottom bar and stretched between the parent's sides. The
            // pager row's bottom link to this block is what bounds the pager from below.
            Column(Modifier.fillMaxWidth().constrainAs(appContainer) {
                bottom.linkTo(bottomContainer.top)
                end.linkTo(parent.end)
                start.linkTo(parent.start)
                width = Dimension.fillToConstraints
            }
            ) {
                // App pad presses go to connectPad with the "Apps pad" label.
                SecondAppsPads(onPress = appsAction(connectionViewModel))
            }

            // Pinned to the parent's bottom, it hosts whatever bottom bar the caller supplies.
            Column(Modifier.fillMaxWidth().constrainAs(bottomContainer) {
                width = Dimension.fillToConstraints
                bottom.linkTo(parent.bottom)
            }) { bottomBar() }

            // Keyed on scope and channel, so the lambda is rebuilt only when one of them changes.
            // SideEffect runs it after every composition that is applied, which sends one signal
            // per recomposition.
            val sideEffect = remember(scope, channel) {
                sideEffectAction(scope, start, end, channel)
            }
            SideEffect(sideEffect)
        }

    }
}
