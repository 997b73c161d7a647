/*
 * Builds the main remote-control screen inside a supplied ConstraintLayoutScope. It lays out four
 * constrained blocks: a toolbar and guide column, a horizontal pager, a column of lower pads, and
 * a column holding the caller's bar. The pager's measured width is turned into circle pad width
 * and height, stored in shared MutableState in pixels, and the pad pages convert these back to dp
 * when they compose. After each applied composition a SideEffect hands scope, start, end and
 * channel to updateConstraints.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.controller_pads.AppsPads
import com.sollano.remotecontroller.composables.controller_pads.NavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.PadsGuide
import com.sollano.remotecontroller.composables.controller_pads.PrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.VolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class,
    ExperimentalFoundationApi::class
)
/**
 * Each run resets the given scope and creates four fresh refs, so scope is expected to be the
 * ConstraintLayoutScope whose content is being composed. Taps are forwarded through the small on…
 * helpers, together with connectionViewModel or the callback they act on.
 */
@Composable
@Suppress("kotlin:S3776")
internal fun MainOrgContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<Unit>,
    start: MutableState<Unit>,
    end: MutableState<Unit>,
    connectionViewModel: ConnectionViewModel,
    onTapConnect: () -> Unit,
    openThemes: () -> Unit,
    padBtnWidth: MutableState<Dp>,
    density: Density,
    pagerState: PagerState,
    circlePadHeight: MutableState<Float>,
    circlePadWidth: MutableState<Float>,
    navigateToPremium: () -> Unit,
    coroutineScope: CoroutineScope,
    bottomBar: @Composable () -> Unit
) {
    // Assigned on every composition of this content; the stored value is always Unit.
    contentTracker.value = Unit
    // Only an Unknown source is changed to Content; any other value already set is left unchanged.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    scope.apply {
        // Clears refs and helpers made in earlier passes so that createRefs below starts from an
        // empty scope on every recomposition.
        reset()

        // The ref named top holds the bar column at the end, and top2 holds the toolbar column;
        // middle and bottom hold the pager row and the pad column.
        val (top, top2, middle, bottom) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(top2) {
                    topBlankConstraint()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ToolbarView(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
                onBack = { onToolbarBack(connectionViewModel) },
                onConnect = { onToolbarConnect(onTapConnect) })

            PadsGuide(
                { onGuideFirst(padBtnWidth) },
                { onGuideSecond(connectionViewModel) },
                { onGuideThird(openThemes) }
            )
        }

        Row(
            modifier = Modifier
                .constrainAs(middle) {
                    // The pager row is placed between the toolbar column (top2) and the lower pad
                    // column.
                    centerConstraints(top2, bottom)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
           HorizontalPager(
               modifier = Modifier
                   .padding(top = 8.dp)
                   .onGloballyPositioned { layoutCoordinates ->
                       val pwd = layoutCoordinates.size.width
                       // Converts the pager's measured pixel width to a plain dp number, which
                       // then drives the size choices below.
                       val scrWidth = with(density) { pwd.toDp().value }

                       // Dividing by 1.388888 keeps about 72% of the width; for example, 400dp
                       // gives 288dp, and the branch below then takes off 80dp to reach 208dp.
                       var circleWidth = (scrWidth / 1.388888f).dp

                       // This cut stacks with the when below, because any width under 370 also
                       // matches the first branch. For example, 360dp gives 259.2 − 50 − 80 =
                       // 129.2dp.
                       if (scrWidth < 370) {
                           circleWidth -= 50.dp
                       }

                       when {
                           // Only the first matching branch applies; widths of 600dp or more keep
                           // the full 72%.
                           scrWidth < 440 -> circleWidth -= 80.dp
                           scrWidth < 520 -> circleWidth -= 30.dp
                           scrWidth < 600 -> circleWidth -= 10.dp
                       }


                       // Height is 84% of the circle width, stored in pixels, e.g. 208dp gives
                       // 174.72dp.
                       circlePadHeight.value = with(density) { (circleWidth * 84 / 100).toPx() }
                       // Width is stored in pixels and never drops below 178dp. Height is not
                       // clamped here, but both pad pages read it with a 180dp floor.
                       circlePadWidth.value = with(density) {
                           (circleWidth).coerceAtLeast(178.dp).toPx()}
                   },
               state = pagerState
           ) {
               // Page 0 is a directional pad and page 1 is a mouse pad; any other page index
               // composes nothing.
               when(it) {
                   // Taps go through onCirclePadTap with a direction value. backBtnSize reuses
                   // padBtnWidth, the same state passed to onGuideFirst.
                   0 -> { CirclePad(
                       padOnColor = MaterialTheme.colorScheme.primary,
                       centralPadOnColor = MaterialTheme.colorScheme.tertiary,
                       pulsatingPadRadiusColor = MaterialTheme.colorScheme.outline,
                       padHeight = with(LocalDensity.current) {circlePadHeight.value.toDp().coerceAtLeast(180.dp)},
                       backBtnSize = padBtnWidth.value,
                       onUpTap = { onCirclePadTap(CirclePadInputEnum.up, connectionViewModel) },
                       onRightTap = { onCirclePadTap(CirclePadInputEnum.right, connectionViewModel) },
                       onDownTap = { onCirclePadTap(CirclePadInputEnum.down, connectionViewModel) },
                       onLeftTap = { onCirclePadTap(CirclePadInputEnum.left, connectionViewModel) },
                       onSelectTap = { onCirclePadTap(CirclePadInputEnum.select, connectionViewModel) },
                       onSensorModeClick = {}
                   )
                   }
                   // Direction taps on this page send mouse-movement commands instead of pad
                   // commands. canvasTapped returns true only when the premium category index is
                   // at least one below the TV type's ordinal; otherwise it returns false and
                   // registers nothing.
                   1 -> {
                       CirclePad(
                           padOnColor = MaterialTheme.colorScheme.primary,
                           centralPadOnColor = MaterialTheme.colorScheme.tertiary,
                           pulsatingPadRadiusColor = MaterialTheme.colorScheme.outline,
                           canvasTapped = { point, height, width ->
                               if (connectionViewModel.getCurrentPremiumCategoryIndex() >= (PremiumCategory.Types.TV.ordinal - 1)) {
                                   // Registers the tap, press and release callbacks. A tap sends
                                   // CLICK_TAG UP and a press sends BACK_CLICK_TAG DOWN, both with
                                   // half the canvas width.
                                   CirclePad.setVisualMouseEvent(
                                       connectionViewModel.getVisualIndication(),
                                       canvasTapped = { cwidth, cheight ->
                                           connectionViewModel.vm_sendMouseMovementTagActionCommand(
                                               (cwidth /2), CirclePad.CLICK_TAG,
                                               tapDown = ActionTypeEnum.UP.int)
                                       },  tapDown = { cwidth, cheight, _ ->
                                           connectionViewModel.vm_sendMouseMovementTagActionCommand(
                                               (cwidth /2), CirclePad.BACK_CLICK_TAG,
                                               tapDown = ActionTypeEnum.DOWN.int)
                                       }, canvasTapReleased = { point, _, _, width, _ ->
                                           if (point.x > (width / 2)) {
                                               // A release right of the midpoint sends CLICK_TAG;
                                               // one at or left of it sends BACK_CLICK_TAG. For
                                               // example, with width 300, x = 200 clicks and x =
                                               // 150 goes back, both as UP.
                                               connectionViewModel.vm_sendMouseMovementTagActionCommand(width, CirclePad.CLICK_TAG,
                                                   tapDown = ActionTypeEnum.UP.int)
                                           } else {
                                               connectionViewModel.vm_sendMouseMovementTagActionCommand(width, CirclePad.BACK_CLICK_TAG,
                                                   tapDown = ActionTypeEnum.UP.int)
                                           }
                                       })
                                   // Signals that the tap was handled by the mouse event set up
                                   // above.
                                   true
                               } else { false }
                           },
                           padHeight = with(LocalDensity.current) {circlePadHeight.value.toDp().coerceAtLeast(180.dp)},
                           pointerAreaType = PointerAreaTypeEnum.MOUSE,
                           onUpTap = { connectionViewModel.vm_sendMouseMovementCommand(CirclePadInputEnum.up) },
                           onRightTap = { connectionViewModel.vm_sendMouseMovementCommand(CirclePadInputEnum.right) },
                           onDownTap = { connectionViewModel.vm_sendMouseMovementCommand(CirclePadInputEnum.down) },
                           onLeftTap = { connectionViewModel.vm_sendMouseMovementCommand(CirclePadInputEnum.left) },
                       )
                   }
               }
           }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottom) {
                    bottomConstraint(top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Prev/next and volume/channel pads take their height from padBtnWidth, so any change
            // made to it through the guide resizes them.
            PrevNextPads(padHeight = padBtnWidth.value, onCirclePadTap = { onPrevNext(connectionViewModel) })
            VolChPads(margins = Modifier.padding(horizontal = 10.dp), padHeight = padBtnWidth.value) { onVolCh(connectionViewModel) }
            // The tab bar shows pagerState.currentPage, and the selection callback receives
            // coroutineScope and pagerState so it can act on the pager.
            NavigationTabsBar(modifier = Modifier.fillMaxWidth(), pagerState.currentPage, navigateToPremium, {onTabSelected(coroutineScope, pagerState) })
            AppsPads( { onApps(connectionViewModel) })
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(top) {
                    topBarConstraint()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The caller's bar is placed in the column constrained as top, which the lower pad
            // column is tied to.
            bottomBar.invoke()
        }
        // SideEffect runs only after this composition is applied, so updateConstraints sees the
        // refs and constraints just built; it runs again after every successful recomposition.
        SideEffect {
            updateConstraints(scope, start, end, channel)
        }
    }
}
