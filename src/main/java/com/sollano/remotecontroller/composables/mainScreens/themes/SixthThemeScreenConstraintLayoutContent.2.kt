/*
 * Builds the sixth theme's remote screen as a lambda that places four blocks in a
 * ConstraintLayout: a toolbar with the pad guide at the top, a tab bar below it, a horizontal
 * pager in the middle, and the media, volume/channel and app pads with the caller's bottom bar at
 * the bottom. Button taps go to the ConnectionViewModel as key sends, power, mute or app launches.
 * The MutableState parameters carry shared layout state: the pad rows write padBtnWidth, and the
 * pager block writes centerW and centerH for its pages to read. The tab bar and the pager stay in
 * step through pagerState.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthMediaPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a composable lambda instead of composing directly, so the caller runs it as
 * ConstraintLayout content; scope must be that layout's scope because createRefs and constrainAs
 * come from it.
 */
internal fun SixthThemeScreenConstraintLayoutContent(
    scope: ConstraintLayoutScope,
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
): @Composable () -> Unit = {
    with(scope) {
        // The pager's height depends on both navRef and mainRef, so all four refs are created
        // together before any block uses them.
        val (mainRef, tbRef, navRef, pagerRef) = createRefs()

        Column(
            modifier = Modifier.fillMaxWidth().constrainAs(tbRef) { top.linkTo(parent.top); centerHorizontallyTo(parent) },
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // A power tap goes through onPadButtonClick with DPadBtnType.Power, while the trailing
            // lambda handles connect taps.
            ToolbarView(
                Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 12.dp),
                onPowerClick = { connectionViewModel.onPadButtonClick(DPadBtnType.Power) },
            ) { onTapConnect() }
            // The guide reports a width into padBtnWidth, and the media pads below write the same
            // state, so the last report wins.
            SixthPadsGuide({ padBtnWidth.value = it }, onPadClick = { connectionViewModel.sendKey(it) }) { openThemes() }
        }
        Column(
            modifier = Modifier.constrainAs(navRef) {
                top.linkTo(tbRef.bottom)
            }.wrapContentHeight().padding(top = 0.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Seeded from the page at first composition: false on page 0 and true on any other
            // page.
            val isSelectedTab: MutableState<Boolean> = remember { mutableStateOf(pagerState.currentPage != 0) }
            // Keyed on currentPage, so the flag is recomputed after every page change, including
            // swipes that bypass the tab bar.
            LaunchedEffect(pagerState.currentPage) { isSelectedTab.value = pagerState.currentPage != 0 }
            Row(
                Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Center
            ) {
                // The tab bar is one thirteenth of the screen height, so an 780dp screen gives
                // 60dp. A tab tap launches animateScrollToPage on coroutineScope because the
                // scroll suspends and the click callback cannot.
                SixthNavigationTabsBar(
                    modifier = Modifier.wrapContentWidth().height(LocalConfiguration.current.screenHeightDp.dp / 13),
                    pagerPosition = pagerState.currentPage,
                    height = 6.dp,
                    navigateToPremium = navigateToPremium,
                    navigateTabs = { page -> coroutineScope.launch { pagerState.animateScrollToPage(page) } },
                )
            }
        }
        Row(
            modifier = Modifier.constrainAs(pagerRef) {
                top.linkTo(navRef.bottom)
                bottom.linkTo(mainRef.top)
                // With the top linked to the tab bar and the bottom to the pad block,
                // fillToConstraints gives the pager exactly the gap between them.
                height = Dimension.fillToConstraints
            }.fillMaxWidth().onGloballyPositioned { coordinates ->
                // Keep the pager's center in dp for the page content
                with(density) {
                    // The halved size is whole pixels before conversion. For example, a width of
                    // 1080px at density 2.75 gives 540px, which is about 196.4dp.
                    centerW.value = (coordinates.size.width / 2).toDp()
                    centerH.value = (coordinates.size.height / 2).toDp()
                }
            },
            verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Center
        ) {
            // Pages read centerH and centerW during composition, so they recompose whenever the
            // positioning callback updates them.
            HorizontalPager(state = pagerState, modifier = Modifier) { page ->
                SixthThemePagerPage(page, connectionViewModel, navigateToPremium, centerH.value, centerW.value)
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().constrainAs(mainRef) { bottom.linkTo(parent.bottom) },
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Media key taps use the same sendKey path as the pad guide.
            SixthMediaPads({ padBtnWidth.value = it }) { connectionViewModel.sendKey(it) }
            SixthVolChPads(
                modifier = Modifier.fillMaxWidth(),
                height = 100.dp,
                onMuteClick = { connectionViewModel.mute() },
            ) { connectionViewModel.sendKey(it) }
            // An app pad tap passes its value to launchApp.
            SixthAppsPads { connectionViewModel.launchApp(it) }
            // The caller's bar is composed last, which places it below the app pads at the bottom
            // of the screen.
            bottomBar()
        }
    }
}
