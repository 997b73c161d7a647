/*
 * Draws one page of a horizontal pager for the third theme, choosing the layout from the page
 * index. The center width and height states are shared with the caller, which keeps them up to
 * date. On page 2, the dial pads report their own size. That size is stored in local state, which
 * recomputes a scale factor so the pads fit inside the center area.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdDialPads
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * Content of the third theme's horizontal pager pages.
 * Holds connection + navigation deps plus the center-size states; page 0 and page 1 are
 * ConstraintLayouts, page 2 is a centered column with the dial pads scaled to the center size.
 */
internal class ThirdThemeScreenPage(
    private val connectionViewModel: ConnectionViewModel,
    private val navigateToPremium: () -> Unit,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>
) {
    @Composable
    fun render(pagerScope: PagerScope, page: Int) {
        // Any index other than 0, 1 or 2 draws nothing.
        when (page) {
            // Page 0 takes the whole page, while page 1 is only as large as its content plus
            // padding.
            0 -> {
                SecondThemeConstraintLayout(
                    modifier = Modifier.fillMaxSize()
                ) { contentTracker, scope, onHelpersChanged ->
                    ThirdThemeConstraintContent(contentTracker, scope, onHelpersChanged, connectionViewModel)()
                }
            }

            1 -> {
                SecondThemeConstraintLayout(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
                ) { contentTracker, scope, onHelpersChanged ->
                    ThirdThemeScreenTouchPadContent(contentTracker, scope, onHelpersChanged, navigateToPremium, connectionViewModel)()
                }
            }

            2 -> {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 12.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The scale starts at 1, so the pads draw at natural size until the first fit
                    // runs.
                    var padScale by remember { mutableFloatStateOf(1f) }
                    // This default of 200 by 200 dp is used until the pads report a real size.
                    var padSize by remember { mutableStateOf(DpSize(200.dp, 200.dp)) }

                    // Fit the dial pads into the available center area whenever their size or the center size changes
                    LaunchedEffect(padSize, centerW.value, centerH.value) {
                        // Dividing Dp by Dp gives a plain Float, and taking the smaller ratio
                        // keeps both sides inside the center. For example, a 300×150 dp center and
                        // 200×200 dp pads give min(1.5, 0.75) = 0.75.
                        padScale = minOf(centerW.value / padSize.width, centerH.value / padSize.height)
                    }

                    // A reported size replaces padSize, which restarts the effect above, and each
                    // command value is forwarded to sendCommand.
                    ThirdDialPads(
                        Modifier,
                        padScale,
                        { padSize = it },
                        remember(connectionViewModel) { DialNumberClick(connectionViewModel) }
                    )
                }
            }

            else -> {}
        }
    }
}
