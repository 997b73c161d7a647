/*
 * Wraps a Back press on the connection view model as a plain no-argument lambda, usable directly
 * as a click handler.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class BackButtonClick(
    private val connectionViewModel: ConnectionViewModel,
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Back)
    }
}
