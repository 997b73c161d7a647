/*
 * Shows the pages of a pager for the sixth theme: page 0 holds a remote pad, page 1 a touch pad
 * and page 2 a set of dial pads. SixthThemePagerContent keeps the view model, the premium
 * navigation callback and two shared Dp state holders, and its invoke picks which page composable
 * to draw from the page index. Each page wraps one pad in a padded layout. It hands the pad
 * handler objects built from the view model, remembered so they are rebuilt only when a different
 * view model instance arrives. The dial page passes centerH and centerW on as state holders, so
 * the size values behind them are read when the dial page's size callback runs.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthDialPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthRemotePad
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthTouchPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * Built once with its dependencies; the pager calls the same instance for every page, so all pages
 * share one view model and the same center state holders.
 */
internal class SixthThemePagerContent(
    private val connectionViewModel: ConnectionViewModel,
    private val navigateToPremium: () -> Unit,
    private val centerH: MutableState<Dp>,
    private val centerW: MutableState<Dp>,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // The when has no else branch, so any index outside 0 to 2 draws nothing for that page.
        when (page) {
            0 -> RemoteTabContent(
                connectionViewModel = connectionViewModel,
            )
            1 -> TouchTabContent(
                connectionViewModel = connectionViewModel,
                navigateToPremium = navigateToPremium,
            )
            2 -> DialTabContent(
                connectionViewModel = connectionViewModel,
                centerH = centerH,
                centerW = centerW,
            )
        }
    }

    @Composable
    private fun RemoteTabContent(
        connectionViewModel: ConnectionViewModel,
    ) {
        //region [INITIALISATION]
        ConstraintLayout(
            modifier = Modifier.fillMaxSize().padding(bottom = 8.dp),
        ) {
            // Only one reference is needed, because the layout places a single pad.
            val (remote) = createRefs()

            SixthRemotePad(
                modifier = Modifier
                    .constrainAs(remote) {
                        // Linking all four edges and using fillToConstraints for both dimensions
                        // stretches the pad over the whole parent, less the 8 dp bottom padding.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    },
                connectionViewModel = connectionViewModel,
            )
        }
        //endregion
    }

    /**
     * pageProgress starts at 1f, so the dial pads draw at full scale until the size callback
     * writes a new value. That write changes a state read in this scope, which recomposes the pads
     * with the new scale.
     */
    @Composable
    private fun DialTabContent(
        connectionViewModel: ConnectionViewModel,
        centerH: MutableState<Dp>,
        centerW: MutableState<Dp>,
    ) {
        //region [INITIALISATION]
        Box(
            modifier = Modifier.padding(horizontal = 12.dp).fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            //region [PROPERTIES]
            val pageProgress = remember { mutableFloatStateOf(1f) }
            //endregion

            SixthDialPads(
                modifier = Modifier.matchParentSize(),
                scale = pageProgress.floatValue,
                onSizeChanged = remember {
                    // Created once, with no keys, so it keeps the first centerH/centerW state
                    // holders it sees. It reads their current values through those holders and
                    // reports the scale by writing pageProgress.
                    DialPadScaleCalculator(
                        centerH = centerH,
                        centerW = centerW,
                        dialPadScale = pageProgress,
                    )
                },
                onTap = remember(connectionViewModel) { DialNumberClick(connectionViewModel) },
            )
        }
        //endregion
    }

    /**
     * Each touch handler is remembered with connectionViewModel as its key. Passing a different
     * view model instance creates fresh handlers bound to it, while recompositions with the same
     * instance reuse the existing ones.
     */
    @Composable
    private fun TouchTabContent(
        connectionViewModel: ConnectionViewModel,
        navigateToPremium: () -> Unit,
    ) {
        //region [INITIALISATION]
        Box(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp).fillMaxSize(),
        ) {
            // matchParentSize makes the column take the box's size after the 12 dp padding on
            // every side, so the touch pad is laid out inside that inset area.
            Column(
                modifier = Modifier.matchParentSize().fillMaxWidth(),
            ) {
                SixthTouchPad(
                    onPremiumClick = navigateToPremium,
                    onMouseLeftUp = remember(connectionViewModel) { SixthThemeTouchPadTap(connectionViewModel) },
                    onMouseMove = remember(connectionViewModel) { SixthThemeTouchPadDrag(connectionViewModel) },
                    onMouseRightUp = remember(connectionViewModel) { SixthThemeTouchPadStop(connectionViewModel) },
                )
            }
        }
        //endregion
    }
}
