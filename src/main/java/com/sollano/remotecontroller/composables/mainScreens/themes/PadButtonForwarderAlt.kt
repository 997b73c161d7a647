/*
 * Pad button handler that passes each button type unchanged to the connection view model's
 * onPadButtonClick. It behaves the same as PadButtonForwarder and PadButtonForwarderExtra.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadButtonForwarderAlt(private val connectionViewModel: ConnectionViewModel) : (DPadBtnType) -> Unit {
    override fun invoke(it: DPadBtnType) {
        connectionViewModel.onPadButtonClick(it)
    }
}
