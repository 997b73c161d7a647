/*
 * Signals a touch start to the view model with the start flag true and both coordinates -1.0,
 * because no position is passed.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class TouchPadStartAction(
    private val connectionViewModel: ConnectionViewModel
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(-1.0, -1.0), true)
    }
}
