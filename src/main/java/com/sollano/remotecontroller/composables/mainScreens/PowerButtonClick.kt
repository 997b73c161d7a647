/*
 * Click callback that sends the Power D-pad button to the connection view model on each call.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PowerButtonClick(
    private val connectionViewModel: ConnectionViewModel
)  : () -> Unit{
    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Power)
    }
}
