/*
 * Callback that takes a button id, wraps it in DPadBtnType.Number and hands it to the view model's
 * pad-button handler, passing it through unchecked.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class DialNumberClick(private val connectionViewModel: ConnectionViewModel) : (Int) -> Unit {
    override fun invoke(buttonId: Int) = connectionViewModel.onPadButtonClick(DPadBtnType.Number(buttonId))
}
