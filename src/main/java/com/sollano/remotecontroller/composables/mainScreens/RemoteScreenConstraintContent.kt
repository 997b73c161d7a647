/*
 * Builds the remote control screen as a ConstraintLayout stacked top to bottom: a toolbar column
 * with the guide, volume/channel and prev/next pads, a horizontal pager of input pads, a tab bar
 * with app shortcuts, and the caller's bottom bar. Every pad sends its commands through the shared
 * ConnectionViewModel. Sizes move through caller-owned MutableState: PadsGuide reports a button
 * width that the two pad rows below it reuse, and the pager's measured size sets the numpad,
 * touchpad and gamepad dimensions. The tab bar and the pager share one PagerState, so tapping a
 * tab scrolls the pager.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.composables.controller_pads.AppsPads
import com.sollano.remotecontroller.composables.controller_pads.NavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.PadsGuide
import com.sollano.remotecontroller.composables.controller_pads.PrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.VolChPads
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The three MutableState size holders are written from callbacks here and read on later
 * recompositions, so they keep their values only if the caller holds them across recompositions.
 */
@Composable
private fun RemoteScreenContent(
    modifier: Modifier,
    padBtnWidth: MutableState<Dp>,
    padHeightDp: MutableState<Dp>,
    padWidthDp: MutableState<Dp>,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    openThemes: () -> Unit,
    onTapConnect: () -> Unit,
    navigateToPremium: () -> Unit,
    connectionViewModel: ConnectionViewModel,
    bottomBar: @Composable () -> Unit
) {
    val density = LocalDensity.current

    ConstraintLayout(modifier = modifier) {
        // Vertical chain: toolbar pinned to the parent top, navigator pinned to the parent bottom,
        // padsTabs resting on navigator, and pads placed between toolbar and padsTabs.
        val (navigator, toolbar, pads, padsTabs) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ToolbarView(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                onDisconnect = { connectionViewModel.disconnect() },
                onTapAction = {
                    onTapConnect()
                }
            )
            // PadsGuide reports its button width through this callback; the write recomposes
            // VolChPads and PrevNextPads, which read padBtnWidth.value, so their first pass uses
            // the caller's initial width.
            PadsGuide(
                padWidth = { padBtnWidth.value = it },
                onCommand = { connectionViewModel.sendCommand(it) },
                navStart = { openThemes() }
            )
            VolChPads(
                padWidth = padBtnWidth.value,
                modifier = Modifier.padding(horizontal = 10.dp),
                onCommand = { connectionViewModel.sendCommand(it) }
            )
            PrevNextPads(
                padWidth = padBtnWidth.value,
                onCommand = { connectionViewModel.sendCommand(it) }
            )
        }

        Row(
            modifier = Modifier.constrainAs(pads) {
                top.linkTo(toolbar.bottom, margin = 30.dp)
                // Linking both the top and the bottom lets the pager row fill the space left
                // between the toolbar and the tab bar.
                bottom.linkTo(padsTabs.top)
            },
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .onGloballyPositioned { layoutCoordinates ->
                        val dimens = layoutCoordinates.size.toSize()
                        with(density) {
                            // onGloballyPositioned runs after layout, so the pad sizes reach pages
                            // one recomposition later. Example: a 1200 by 1080 px pager at density
                            // 3 gives padHeightDp 200.dp (half the height) and padWidthDp 360.dp.
                            padHeightDp.value = (dimens.height / 2).toDp()
                            padWidthDp.value = dimens.width.toDp()
                        }
                    },
            ) { it ->
                when (it) {
                    // Pages 0 to 3 map to the four pads; any other page index shows nothing.
                    0 -> ArrowsPad(viewModel = connectionViewModel)
                    1 -> NumPad(height = padHeightDp.value, width = padWidthDp.value,
                        viewModel = connectionViewModel
                    )

                    2 -> Touchpad(
                        modifier = Modifier,
                        viewModel = connectionViewModel,
                        height = padHeightDp.value + 34.dp,
                        width = padWidthDp.value
                    )

                    3 -> GamePad(
                        width = padWidthDp.value * .68f, height = padHeightDp.value * .8f,
                        viewModel = connectionViewModel,
                        navigateToPremium = navigateToPremium
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(padsTabs) {
                    bottom.linkTo(navigator.top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NavigationTabsBar(Modifier.fillMaxWidth(), pagerState.currentPage, navigateToPremium) {
                // animateScrollToPage is a suspend call, so it runs in the caller's coroutine
                // scope with the tapped tab index as the target page.
                coroutineScope.launch { pagerState.animateScrollToPage(it) }
            }
            AppsPads(onCommand = { connectionViewModel.sendCommand(it) })
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(navigator) {
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            bottomBar()
        }
    }
}
