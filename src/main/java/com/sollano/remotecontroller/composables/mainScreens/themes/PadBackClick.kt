/*
 * Click callback that sends DPadBtnType.Back through the view model's pad-button handler, holding
 * only the view model reference.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadBackClick(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() = connectionViewModel.onPadButtonClick(DPadBtnType.Back)
}
