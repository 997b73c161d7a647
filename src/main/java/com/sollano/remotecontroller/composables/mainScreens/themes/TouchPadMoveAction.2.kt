/*
 * Reports a touch-pad movement to the connection view model as TouchPad coordinates with the start
 * flag false, which sets it apart from the touch start.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class TouchPadMoveAction(
    private val connectionViewModel: ConnectionViewModel
) : (Double, Double) -> Unit {
    override fun invoke(x: Double, y: Double) {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(x, y), false)
    }
}
