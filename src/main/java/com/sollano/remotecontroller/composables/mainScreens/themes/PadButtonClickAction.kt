/*
 * Passes whatever pad-button type it receives straight to the connection view model's click
 * handler, with no filtering or mapping.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadButtonClickAction(
    private val connectionViewModel: ConnectionViewModel
) : (DPadBtnType) -> Unit {
    override fun invoke(btnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(btnType)
    }
}
