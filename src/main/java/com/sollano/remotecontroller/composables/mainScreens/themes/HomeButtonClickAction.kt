/*
 * A no-argument click callback that always sends DPadBtnType.Home to the view model's
 * onPadButtonClick, the same path the pad buttons use.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class HomeButtonClickAction(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Home)
    }
}
