/*
 * Click handler that passes the pressed D-pad button type straight to the view model's
 * onPadButtonClick, with no other processing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadButtonFourthClick(private val connectionViewModel : ConnectionViewModel) : (DPadBtnType) -> Unit{

    override operator fun invoke(dPadBtnType: DPadBtnType){
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
