/*
 * Renders one remote-control pad per page of the seventh theme's pager, picked by page index, and
 * wires each pad's gestures to the connection view model through small callback objects. Those
 * callbacks are remembered per view model, so recomposition reuses them. The dial pad page also
 * shares the caller's centerH state and a local scale state with DialPadScale.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhDialPads
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhNavCircle
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhTouchPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * The content of the seventh theme's HorizontalPager — one
 * composable per pad type.
 */
internal class SeventhPagerContent(
    private val connectionViewModel: ConnectionViewModel,
    private val navigateToPremium: () -> Unit,
    private val centerH: MutableState<Dp>,
) {
    /**
     * Called by the pager once per visible page. pagerScope is taken only to match the pager's
     * content signature.
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Any page index other than 0, 1 or 2 falls through and draws nothing.
        when (page) {
            0 -> { // Nav circle
                Box(modifier = Modifier.fillMaxSize().padding(bottom = 8.dp), contentAlignment = Alignment.Center) {
                    // The 300 dp caps plus aspectRatio(1f) keep the circle square. In a 400 by 600
                    // dp page it comes out at 300 by 300 dp, centred below the 8 dp top padding.
                    SeventhNavCircle(
                        modifier = Modifier.wrapContentSize().padding(top = 8.dp).widthIn(max = 300.dp).heightIn(max = 300.dp).aspectRatio(1f),
                        onClick = remember(connectionViewModel) { DPadButtonClick(connectionViewModel) }
                    )
                }
            }

            1 -> { // Touchpad
                // Padding comes before fillMaxSize, so the pad fills the page minus a 12 dp inset
                // on every side.
                Box(modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp).fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Each gesture callback is keyed on connectionViewModel, so it is rebuilt only
                    // when a different view model instance arrives.
                    SeventhTouchPad(
                        onFirstPremiumTrigger = navigateToPremium,
                        onClick = remember(connectionViewModel) { TouchPadPressAction(connectionViewModel) },
                        onTouch = remember(connectionViewModel) { PadTouchMove(connectionViewModel) },
                        onStopTouch = remember(connectionViewModel) { TouchPadStopAction(connectionViewModel) }
                    )
                }
            }

            2 -> { // Dial Pads
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // DialPadScale gets this same state object; reading floatValue here recomposes
                    // SeventhDialPads whenever the scale changes.
                    var dialScale = remember { mutableFloatStateOf(1f) }
                    // DialPadScale is remembered without keys, so it keeps the centerH and
                    // dialScale objects from first composition. dialScale is itself remembered, so
                    // both stay the same objects while this page stays in composition.
                    SeventhDialPads(
                        modifier = Modifier.matchParentSize(),
                        scale = dialScale.floatValue,
                        onSizeChanged = remember { DialPadScale(centerH, dialScale) },
                        onTap = remember(connectionViewModel) { DialNumberClick(connectionViewModel) }
                    )
                }
            }
        }
    }
}
