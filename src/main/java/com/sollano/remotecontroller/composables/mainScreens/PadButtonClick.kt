/*
 * Adapts the connection view model into a d-pad click callback, forwarding each pressed button
 * type straight to its onPadButtonClick handler.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PadButtonClick(
    private val connectionViewModel: ConnectionViewModel
) : (DPadBtnType) -> Unit {
    override fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
