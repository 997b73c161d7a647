/*
 * Wraps ConnectionViewModel.onPadButtonClick as a (DPadBtnType) -> Unit callback. Each invocation
 * passes the clicked button type straight to the view model and keeps no state of its own.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Forwards pad button clicks to [ConnectionViewModel.onPadButtonClick].
 * */
private class PadButtonClickForwarderB(
    private val connectionViewModel: ConnectionViewModel
) : (DPadBtnType) -> Unit {
    override fun invoke(type: DPadBtnType) {
        connectionViewModel.onPadButtonClick(type)
    }
}
