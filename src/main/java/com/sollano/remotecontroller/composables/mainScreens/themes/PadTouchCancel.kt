/*
 * Sends a fixed TouchPad event at (-1.0, -1.0) with the second argument set to true, whereas
 * PadTouchMove passes real coordinates with false.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadTouchCancel(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() = connectionViewModel.onTouch(DPadBtnType.TouchPad(-1.0, -1.0), true)
}
