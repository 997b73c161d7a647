/*
 * Callback that wraps a pressed number in DPadBtnType.Number and forwards it to onPadButtonClick,
 * with no range check on the value.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class NumberButtonClick(
    private val connectionViewModel: ConnectionViewModel,
) : (Int) -> Unit {
    override fun invoke(num: Int) {
        connectionViewModel.onPadButtonClick(DPadBtnType.Number(num))
    }
}
