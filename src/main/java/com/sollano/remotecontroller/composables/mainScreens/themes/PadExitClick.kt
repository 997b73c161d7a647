/*
 * Click callback that sends DPadBtnType.Exit to the view model's pad-button handler, keeping no
 * state beyond the view model reference.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadExitClick(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() = connectionViewModel.onPadButtonClick(DPadBtnType.Exit)
}
