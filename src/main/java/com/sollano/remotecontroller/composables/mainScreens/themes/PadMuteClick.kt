/*
 * Pad-side mute callback that forwards DPadBtnType.Mute to the view model, the same request that
 * DialMuteClick sends from the dial pad.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadMuteClick(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() = connectionViewModel.onPadButtonClick(DPadBtnType.Mute)
}
