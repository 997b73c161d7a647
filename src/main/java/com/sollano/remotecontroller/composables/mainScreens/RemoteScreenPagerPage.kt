/*
 * Renders one page of the remote screen pager by index and wires each controller layout's
 * callbacks to the shared connection view model. Sizes arrive as MutableState and are read during
 * invoke, so changing them recomposes the visible page.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.controller_pads.DialPads
import com.sollano.remotecontroller.composables.controller_pads.NavCircle
import com.sollano.remotecontroller.composables.controller_pads.TouchPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

class RemoteScreenPagerPage(
    private val connectionViewModel: ConnectionViewModel,
    private val circlePadHeight: MutableState<Dp>,
    private val circlePadWidth: MutableState<Dp>,
    private val navigateToPremium: () -> Unit,
    private val padBtnWidth: MutableState<Dp>
) :  @Composable (PagerScope, Int) -> Unit{

    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // Page 0 is the navigation circle, 1 the touch pad and 2 the dial pad; any other index
        // matches no branch and shows nothing.
        when (page) {
            0 -> NavCircle(circlePadWidth.value, circlePadHeight.value, PadButtonClick(connectionViewModel))
            1 -> {
                // Touch Pad
                Row(
                    modifier = Modifier.padding(horizontal = 24.dp).padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // Start, move and stop touch events each go through their own wrapper around
                    // the same view model.
                    TouchPad(
                        onPremiumTriggered = navigateToPremium,
                        onClick = TouchPadStart(connectionViewModel),
                        onTouch = TouchPadMove(connectionViewModel),
                        onStopTouch = TouchPadStop(connectionViewModel))
                }
            }
            // The dial pad's second size is the smaller of the circle pad's width and height, so
            // 300.dp by 250.dp gives 250.dp.
            2 -> {
                // number pad
                DialPads(padBtnWidth.value, minOf(circlePadWidth.value, circlePadHeight.value), NumberButtonClick(connectionViewModel))
            }
        }
    }
}
