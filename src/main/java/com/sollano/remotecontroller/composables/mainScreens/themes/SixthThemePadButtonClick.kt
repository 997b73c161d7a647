/*
 * Hands each D-pad button type to the connection view model's onPadButtonClick, letting the theme
 * pass it around as a plain function.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class SixthThemePadButtonClick(
    private val connectionViewModel: ConnectionViewModel,
) : (DPadBtnType) -> Unit {
    override fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
