/*
 * Parameterless click callback that always sends the Mute type through the view model's
 * onPadButtonClick, the same path the D-pad handlers use.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class MuteButtonClick(
    private val connectionViewModel: ConnectionViewModel
) : (() -> Unit) {
    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Mute)
    }
}
