/*
 * Maps a pager index to its page and gives every page the same padded full-size modifier and
 * keyboard callback; pages 1 and 2 take their tracker, scope and helpers callback from
 * SecondThemeConstraintLayout.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondCenterPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * One page of the second theme's pager: 0 the centre pad, 1 the touchpad, 2 the number pad.
 */
@Composable
internal fun SecondThemePagerPage(
    page: Int,
    connectionViewModel: ConnectionViewModel,
    centerWDelegate: MutableState<Dp>,
    centerHDelegate: MutableState<Dp>,
    openKeyboard: () -> Unit,
    navigateToPremium: () -> Unit
) {
    val pageModifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)
    // An index outside 0 to 2 matches no branch, and the page stays empty.
    when (page) {
        // Keyed on the view model, so the forwarder is rebuilt only when the model changes.
        0 -> SecondCenterPad(
            modifier = pageModifier,
            onTap = remember(connectionViewModel) { PadButtonForwarder(connectionViewModel) },
            onTapKeyboard = openKeyboard
        )

        1 -> SecondThemeConstraintLayout(pageModifier) { contentTracker, scope, onHelpersChanged ->
            SecondThemeContent(contentTracker, scope, onHelpersChanged, openKeyboard, connectionViewModel, navigateToPremium)()
        }

        // This is a separate SecondThemeConstraintLayout call from page 1's, so each page keeps
        // its own measurer and remembered state.
        2 -> SecondThemeConstraintLayout(pageModifier) { contentTracker, scope, onHelpersChanged ->
            SecondThemeLayoutContent(
                contentTracker, scope, onHelpersChanged, openKeyboard, connectionViewModel, centerWDelegate, centerHDelegate
            )()
        }
    }
}
