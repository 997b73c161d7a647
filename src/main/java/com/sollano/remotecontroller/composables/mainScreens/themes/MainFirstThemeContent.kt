/*
 * Builds the first theme's remote as one ConstraintLayout of four columns stacked from top to
 * bottom, each anchored to its neighbour. The pager's measured size flows back out through
 * updateSystemUpperPadding and updateSystemBottomPadding, and the states systemUpperPadding and
 * systemBottomPadding go into every page. Swiping is off, so the page changes only when
 * NavigationTabsBar's callback scrolls pagerState in scope. The media and volume pads read
 * spacing, while PadsGuide gets updateSpacing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sollano.remotecontroller.composables.controller_pads.AppsPads
import com.sollano.remotecontroller.composables.controller_pads.NavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.PadsGuide
import com.sollano.remotecontroller.composables.controller_pads.PrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.VolChPads
import com.sollano.remotecontroller.composables.mainScreens.PowerButtonClick
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The first theme's remote, laid out as MainFirstThemeScreenConstraintLayout5: toolbar and guide
 * row on top, the three-page pager (ThemePagerPage) in the middle, then media, volume/channel,
 * tabs and apps above the bottom bar. onThirdAction opens the connection screen, onFirstAction the
 * themes and onSecondAction premium.
 */
@Composable
internal fun MainFirstThemeContent(
    model: ConnectionViewModel,
    onThirdAction: (() -> Unit)?,
    onFirstAction: (() -> Unit)?,
    spacing: MutableState<Dp>,
    density: Density,
    pagerState: PagerState,
    systemUpperPadding: MutableState<Dp>,
    systemBottomPadding: MutableState<Dp>,
    updateSystemUpperPadding: (Dp) -> Unit,
    updateSystemBottomPadding: (Dp) -> Unit,
    updateSpacing: (Dp) -> Unit,
    onSecondAction: (() -> Unit)?,
    scope: CoroutineScope,
    bottomBar: @Composable () -> Unit
) {
    ConstraintLayout(Modifier.fillMaxSize().background(bgMain)) {
        // Each ref gets one constrainAs below, and the pager's ref is the only one linked at both
        // ends.
        val (bottomBarRef, toolBar, pager, buttons) = createRefs()
        Column(Modifier.fillMaxWidth().constrainAs(toolBar) { top.linkTo(parent.top) }, Arrangement.Top, Alignment.Start) {
            ToolbarView(modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                onPowerClick = PowerButtonClick(model), onConnectClick = onThirdAction)
            PadsGuide(updateSpacing, PadButtonClick(model), onFirstAction)
        }
        // The pager row stretches from the toolbar column's bottom to the buttons column's top.
        // fillToConstraints makes its height exactly that gap, so taller content above or below
        // shrinks the pager.
        Row(Modifier.constrainAs(pager) {
                top.linkTo(toolBar.bottom)
                bottom.linkTo(buttons.top)
                height = Dimension.fillToConstraints
            },
            Arrangement.Start, Alignment.CenterVertically) {
            // onGloballyPositioned reports the pager's size in pixels after each layout, and
            // density turns it into dp, so a 600px height at density 3 reports 200dp. The height
            // goes to updateSystemUpperPadding and the width to updateSystemBottomPadding.
            HorizontalPager(pagerState, Modifier.padding(top = 8.dp).onGloballyPositioned { coordinates ->
                updateSystemUpperPadding(with(density) { coordinates.size.height.toDp() })
                updateSystemBottomPadding(with(density) { coordinates.size.width.toDp() })
            }, userScrollEnabled = false, pageContent = { page -> ThemePagerPage(model, systemUpperPadding, systemBottomPadding, { onSecondAction?.invoke() }, spacing)(this, page) })
        }
        // Only the bottom edge is linked, so this column keeps its content height and sits
        // directly on the bottom bar.
        Column(Modifier.fillMaxWidth().constrainAs(buttons) { bottom.linkTo(bottomBarRef.top) }, Arrangement.Top, Alignment.Start) {
            PrevNextPads(spacing = spacing.value, onClick = PadButtonClick(model))
            VolChPads(extra = spacing.value, modifier = Modifier.padding(horizontal = 10.dp), onTap = PadButtonClick(model))
            // animateScrollToPage suspends, so each tab tap launches it in scope rather than
            // calling it from the click.
            NavigationTabsBar(Modifier.fillMaxWidth(), pagerState.currentPage, onSecondAction) { page ->
                scope.launch { pagerState.animateScrollToPage(page) }
            }
            AppsPads(PadButtonClick(model))
        }
        // Pinned to the parent's bottom; the buttons column above hangs from it.
        Column(Modifier.fillMaxWidth().constrainAs(bottomBarRef) { bottom.linkTo(parent.bottom) }, Arrangement.Top, Alignment.Start) {
            bottomBar()
        }
    }
}
