/*
 * Sends the Power pad-button type through the connection view model's click handler, and takes no
 * arguments so it fits a button callback.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PowerButtonAction(
    private val connectionViewModel: ConnectionViewModel
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Power)
    }
}
