/*
 * Wraps each dx and dy pair in a DPadBtnType.TouchPad and passes it to onTouch with false, unlike
 * the press action, which passes true.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class TouchPadMoveAction(private val connectionViewModel: ConnectionViewModel) : (Double, Double) -> Unit {
    override fun invoke(dx: Double, dy: Double) {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(dx, dy), false)
    }
}
