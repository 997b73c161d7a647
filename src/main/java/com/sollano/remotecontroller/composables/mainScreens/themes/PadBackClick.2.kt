/*
 * Click callback holding a ConnectionViewModel; each invocation reports a DPadBtnType.Back press
 * to it through onPadButtonClick.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadBackClick(private val connectionViewModel: ConnectionViewModel) : () -> Unit {

    override fun invoke() =
        connectionViewModel.onPadButtonClick(DPadBtnType.Back)

}
