/*
 * Adapts the connection view model into a function-typed callback that passes each D-pad button
 * type to onPadButtonClick unchanged.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class DPadButtonClick(
    private val connectionViewModel: ConnectionViewModel,
) : (DPadBtnType) -> Unit {
    override fun invoke(buttonType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(buttonType)
    }
}
