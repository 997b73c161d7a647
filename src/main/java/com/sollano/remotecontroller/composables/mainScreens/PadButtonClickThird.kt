/*
 * Passes each pad button type it is invoked with, unchanged, to the connection view model's
 * onPadButtonClick, matching the other PadButtonClick classes.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PadButtonClickThird(private val connectionViewModel: ConnectionViewModel): (DPadBtnType) -> Unit {
    override fun invoke(btnType: DPadBtnType){
        connectionViewModel.onPadButtonClick(btnType)
    }
}
