/*
 * Zero-argument callback that sends DPadBtnType.Home through the same onPadButtonClick path that
 * other pad buttons use.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class HomeButtonClick(
    private val connectionViewModel: ConnectionViewModel,
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Home)
    }
}
