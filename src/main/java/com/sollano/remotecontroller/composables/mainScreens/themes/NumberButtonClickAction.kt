/*
 * Wraps an Int as a Number pad-button press and forwards it to the connection view model, sharing
 * the ordinary pad-button click path.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class NumberButtonClickAction(
    private val connectionViewModel: ConnectionViewModel
) : (Int) -> Unit {
    override fun invoke(number: Int) {
        connectionViewModel.onPadButtonClick(DPadBtnType.Number(number))
    }
}
