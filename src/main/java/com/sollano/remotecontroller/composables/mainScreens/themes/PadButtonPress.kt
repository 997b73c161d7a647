package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Forwards D-pad button presses to the view model; press and click share
 * a path but stay separate call sites.
 */
internal class PadButtonPress(private val connectionViewModel: ConnectionViewModel) : (DPadBtnType) -> Unit {
    override fun invoke(button: DPadBtnType) {
        // This calls onPadButtonClick, the same handler PadButtonClick uses, so a press is handled
        // exactly like a click.
        connectionViewModel.onPadButtonClick(button)
    }
}
