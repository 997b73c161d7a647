/*
 * Builds one remote-control screen inside a ConstraintLayout and forwards each pad tap to the
 * connection view model as a command. The four parts are chained vertically: the toolbar is pinned
 * to the top, the bottom bar to the bottom, the button column sits just above the bottom bar, and
 * the pager fills the space between the toolbar and the buttons. State is shared through
 * MutableState fields: PadsGuide reports the pad button width, the pager reports its measured
 * size, and both values are read back when sizing the pages and pads.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.sollano.remotecontroller.composables.controller_pads.AppsPads
import com.sollano.remotecontroller.composables.controller_pads.NavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.PadsGuide
import com.sollano.remotecontroller.composables.controller_pads.PrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.VolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds everything invoke needs; it is meant to be called as a composable. Writes to the shared
 * MutableState fields recompose whatever reads them.
 */
class MainFirstThemeScreenConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidth: MutableState<Dp>,
    private val density: Density,
    private val pagerState: PagerState,
    private val circlePadHeight: MutableState<Float>,
    private val circlePadWidth: MutableState<Float>,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val bottomBar: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker tells the layout that its content is being recomposed
        contentTracker.value = Unit
        // This hash is read before reset and compared after the with block, so any change made
        // while building constraints is detected.
        val helperTracker = scope.helpersHashCode
        // Clears the references and constraints left from the previous pass, so createRefs starts
        // fresh each time.
        scope.reset()
        with(scope) {
            // All four references are created up front, so the pager can link to buttons before
            // that column is declared.
            val (bottomBarRef, toolBar, pager, buttons) = createRefs()
            Column(Modifier.fillMaxWidth().constrainAs(toolBar) { top.linkTo(parent.top) }, Arrangement.Top, Alignment.Start) {
                ToolbarView(modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                    onTapActivity = { connectionViewModel.onTapActivity() }, onTapConnect = { onTapConnect() })
                PadsGuide({ padBtnWidth.value = it },
                    { connectionViewModel.sendCommand(it) }, { openThemes() })
            }
            // Because it is linked both to the toolbar's bottom and to the buttons' top, the
            // pager's height is whatever space remains between them.
            Row(Modifier.constrainAs(pager) {
                    top.linkTo(toolBar.bottom)
                    bottom.linkTo(buttons.top)
                },
                Arrangement.Start, Alignment.CenterVertically) {
                // User swiping is off, so pages change only through NavigationTabsBar. The
                // measured pixel size is stored in dp; for example, 1100 px at density 2.75 gives
                // 400f.
                HorizontalPager(pagerState, Modifier.padding(top = 8.dp).onGloballyPositioned { coordinates ->
                    circlePadHeight.value = with(density) { coordinates.size.height.toDp().value }
                    circlePadWidth.value = with(density) { coordinates.size.width.toDp().value }
                }, userScrollEnabled = false, pageContent = { page ->
                    ControllerPage(
                        page = page,
                        circlePadHeight = circlePadHeight.value,
                        circlePadWidth = circlePadWidth.value,
                        padBtnWidth = padBtnWidth.value,
                        onTapPad = { connectionViewModel.sendCommand(it) },
                        navigateToPremium = navigateToPremium,
                    )
                })
            }
            // Only its bottom is constrained, so this column's height grows upward from the bottom
            // bar.
            Column(Modifier.fillMaxWidth().constrainAs(buttons) { bottom.linkTo(bottomBarRef.top) }, Arrangement.Top, Alignment.Start) {
                PrevNextPads(padBtnWidth = padBtnWidth.value, onTPrevNextPadPressed = { connectionViewModel.sendCommand(it) })
                VolChPads(goodWidth = padBtnWidth.value, modifier = Modifier.padding(horizontal = 10.dp), tapVolChPads = { connectionViewModel.sendCommand(it) })
                // animateScrollToPage is a suspend function, so the tab callback starts it in the
                // supplied coroutine scope.
                NavigationTabsBar(Modifier.fillMaxWidth(), pagerState.currentPage, navigateToPremium) { page ->
                    coroutineScope.launch { pagerState.animateScrollToPage(page) }
                }
                AppsPads { connectionViewModel.sendCommand(it) }
            }
            // Pinned to the parent's bottom, this is the anchor the button column links to.
            Column(Modifier.fillMaxWidth().constrainAs(bottomBarRef) { bottom.linkTo(parent.bottom) }, Arrangement.Top, Alignment.Start) {
                bottomBar()
            }
        }
        // Constraint helpers changed during this pass, so the layout has to be rebuilt
        if (scope.helpersHashCode != helperTracker) {
            // SideEffect runs the callback only after the composition is applied, not in the
            // middle of composing.
            SideEffect(onHelpersChanged)
        }
    }
}
