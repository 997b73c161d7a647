/*
 * Turns a number-button press into a DPadBtnType.Number event carrying that number and passes it
 * to the connection view model's pad-click handler.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class NumberButtonClick(private val connectionViewModel: ConnectionViewModel): (Int) -> Unit {
    override fun invoke(number: Int){
        connectionViewModel.onPadButtonClick(DPadBtnType.Number(number))
    }
}
