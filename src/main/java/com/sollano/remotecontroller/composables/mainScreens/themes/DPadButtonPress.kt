/*
 * Forwards each D-pad button type it receives to the connection view model's onPadButtonClick, so
 * it can be used as a plain (DPadBtnType) -> Unit callback.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class DPadButtonPress(
    private val connectionViewModel: ConnectionViewModel
) : (DPadBtnType) -> Unit {
    override fun invoke(it: DPadBtnType) {
        connectionViewModel.onPadButtonClick(it)
    }
}
