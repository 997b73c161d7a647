/*
 * Turns the view model's pad button handler into a function object taking a DPadBtnType. It can
 * then be handed to any code that expects a (DPadBtnType) -> Unit callback.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Forwards pad button clicks to [ConnectionViewModel.onPadButtonClick].
 * */
private class PadButtonClickForwarder(
    private val connectionViewModel: ConnectionViewModel
) : (DPadBtnType) -> Unit {
    override fun invoke(type: DPadBtnType) {
        connectionViewModel.onPadButtonClick(type)
    }
}
