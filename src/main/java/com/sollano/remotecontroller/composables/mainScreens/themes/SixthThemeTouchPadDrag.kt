/*
 * Sends each drag position to the view model as a TouchPad event with its x and y coordinates; the
 * false flag separates drags from taps, which pass true.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class SixthThemeTouchPadDrag(
    private val connectionViewModel: ConnectionViewModel,
) : (Double, Double) -> Unit {
    override fun invoke(x: Double, y: Double) {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(x, y), false)
    }
}
