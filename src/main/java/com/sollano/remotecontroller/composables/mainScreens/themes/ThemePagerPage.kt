/*
 * Renders one page of the controller pager and chooses the content by page index: a navigation
 * circle, a touch pad or dial pads. Sizes come from shared Dp states read during composition. Each
 * input callback is built around the connection view model and remembered, so recompositions reuse
 * the same callback object while the view model stays the same.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.controller_pads.DialPads
import com.sollano.remotecontroller.composables.controller_pads.NavCircle
import com.sollano.remotecontroller.composables.controller_pads.TouchPad
import com.sollano.remotecontroller.composables.mainScreens.TouchPadMove
import com.sollano.remotecontroller.composables.mainScreens.TouchPadStart
import com.sollano.remotecontroller.composables.mainScreens.TouchPadStop
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * The sizes are MutableState, so changing them recomposes the page that read them.
 */
internal class ThemePagerPage(private val connectionViewModel : ConnectionViewModel,private val circlePadHeight : MutableState<Dp>,private val circlePadWidth : MutableState<Dp>,private val navigateToPremium: () -> Unit,private val padBtnWidth : MutableState<Dp>,
) : @Composable (PagerScope, Int) -> Unit{

    @Composable
    override fun invoke(pagerScope : PagerScope,page : Int){
        // Any index other than 0, 1 or 2 draws nothing.
        when(page){
            0 -> {
                NavCircle(circlePadWidth.value, circlePadHeight.value, remember(connectionViewModel){ PadButtonClick(connectionViewModel)})
            }
            1 -> {
                Row(modifier = Modifier.padding(horizontal = 24.dp).padding(top = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Each of the touch pad's three gesture callbacks is remembered separately,
                    // and the premium callback is passed through unchanged.
                    TouchPad(onPremiumTriggered = navigateToPremium, onClick = remember(connectionViewModel){
                        TouchPadStart(connectionViewModel)
                    }, onTouch = remember(connectionViewModel){TouchPadMove(connectionViewModel)}, onStopTouch = remember(connectionViewModel){TouchPadStop(connectionViewModel)})
                }
            }
            2 -> {
                // Uses the smaller circle-pad dimension. For example, a width of 300.dp and a
                // height of 250.dp give 250.dp.
                val pagerPadSize = minOf(circlePadWidth.value,circlePadHeight.value)
                DialPads(padBtnWidth.value,pagerPadSize,remember(connectionViewModel){ NumberButtonClick(connectionViewModel) })
            }
        }
    }


}
