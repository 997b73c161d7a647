/*
 * Reports a touch pad tap to the connection view model as a TouchPad event with the true flag,
 * where the drag handler passes false.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class SixthThemeTouchPadTap(
    private val connectionViewModel: ConnectionViewModel,
) : () -> Unit {
    // A tap is sent as a touch at (-1, -1)
    override fun invoke() {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(-1.0, -1.0), true)
    }
}
