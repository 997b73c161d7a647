/*
 * Callback usable as a (DPadBtnType) -> Unit that forwards every button type unchanged to the view
 * model's onPadButtonClick.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class DPadButtonClickForPad(
    private val connectionViewModel: ConnectionViewModel
) : (DPadBtnType) -> Unit {
    override fun invoke(type: DPadBtnType) {
        connectionViewModel.onPadButtonClick(type)
    }
}
