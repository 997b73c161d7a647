/*
 * Turns a number-pad press into a function object. It sends the pressed number to the connection
 * view model as a numeric d-pad button.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadNumberClick(
    private val connectionViewModel: ConnectionViewModel
):Function1<Int, Unit> {
    /**
     * The number goes to DPadBtnType.Number unchanged, with no range check here.
     */
    override operator fun invoke(number: Int) {
        connectionViewModel.onPadButtonClick(
            DPadBtnType.Number(number)
        )
    }
}
