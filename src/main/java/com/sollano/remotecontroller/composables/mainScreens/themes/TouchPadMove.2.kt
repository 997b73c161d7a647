/*
 * Forwards each touch-pad movement as an x/y pair wrapped in DPadBtnType.TouchPad to onTouch with
 * the flag false, whereas TouchPadStart passes true.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class TouchPadMove(
    private val connectionViewModel: ConnectionViewModel,
) : (Double, Double) -> Unit {
    override fun invoke(xPer: Double, yPer: Double) {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(xPer, yPer), false)
    }
}
