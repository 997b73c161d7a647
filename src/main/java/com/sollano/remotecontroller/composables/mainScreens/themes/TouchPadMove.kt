/*
 * Builds the drag callback, which forwards each x, y position as a TouchPad event with the flag
 * false, unlike the start event's true.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private fun TouchPadMove(connectionViewModel: ConnectionViewModel): (Double, Double) -> Unit =
    { x, y ->
        connectionViewModel.onTouch(
            DPadBtnType.TouchPad(x, y),
            false
        )
    }
