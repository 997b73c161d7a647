/*
 * Hands any DPadBtnType it receives directly to ConnectionViewModel.onPadButtonClick, with the
 * same single-call body as the other PadButtonClick classes.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PadButtonClickSecond(private val connectionViewModel: ConnectionViewModel): (DPadBtnType) -> Unit {
    override fun invoke(dPadBtnType: DPadBtnType){
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
