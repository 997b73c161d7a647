/*
 * Function object taking a DPadBtnType, whose every call hands that button to
 * ConnectionViewModel.onPadButtonClick.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Forwards d-pad button clicks to the connection view model.
 */
private class PadButtonClickHandler constructor(private val connectionViewModel: ConnectionViewModel) :
    (DPadBtnType) -> Unit {
    override fun invoke(navigationButton: DPadBtnType): Unit {
        // No filtering or mapping happens here, so every button type, repeats included, reaches
        // the view model.
        connectionViewModel.onPadButtonClick(navigationButton)
    }
}
