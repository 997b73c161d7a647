/*
 * Passes each D-pad button press straight to the connection view model's onPadButtonClick, so the
 * theme can hand it out as a plain function.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class SixthThemeConnectionPadClick(
    private val connectionViewModel: ConnectionViewModel,
) : (DPadBtnType) -> Unit {
    override fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
