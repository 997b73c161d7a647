/*
 * Forwards each pad button type it receives unchanged to the view model's onPadButtonClick, so it
 * can be passed wherever a button callback is expected.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class DPadClickAction(private val connectionViewModel: ConnectionViewModel) : (DPadBtnType) -> Unit {
    override fun invoke(btnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(btnType)
    }
}
