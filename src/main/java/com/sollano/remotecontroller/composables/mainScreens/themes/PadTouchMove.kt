/*
 * Forwards each coordinate pair, unscaled and unclamped, to the view model as a TouchPad event
 * with the second argument false, the counterpart of PadTouchCancel's true.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadTouchMove(private val connectionViewModel: ConnectionViewModel) : (Double, Double) -> Unit {
    override fun invoke(x: Double, y: Double) = connectionViewModel.onTouch(DPadBtnType.TouchPad(x, y), false)
}
