/*
 * Callback usable as a (DPadBtnType) -> Unit that forwards every button type unchanged to
 * onPadButtonClick, the same path as the other D-pad handlers.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class DPadButtonClickForSection4(
    private val connectionViewModel: ConnectionViewModel
) : (DPadBtnType) -> Unit {
    override fun invoke(type: DPadBtnType) {
        connectionViewModel.onPadButtonClick(type)
    }
}
