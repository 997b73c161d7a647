/*
 * Forwards each D-pad button press, with its button type, to the connection view model's
 * onPadButtonClick handler.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PadButtonClickLambda(private val connectionViewModel: ConnectionViewModel): (DPadBtnType) -> Unit {
    override fun invoke( btnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(btnType)
    }

}
