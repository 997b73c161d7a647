/*
 * Forwards any pad button type unchanged to ConnectionViewModel.onPadButtonClick, and does no
 * filtering or mapping; the Second, Third and Fourth classes have the same body.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PadButtonClickFirst(private val connectionViewModel: ConnectionViewModel): (DPadBtnType) -> Unit {
    override fun invoke(dPadBtnType: DPadBtnType){
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
