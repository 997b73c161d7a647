/*
 * Starts a touch-pad gesture by sending the view model a TouchPad event with -1.0 for both
 * coordinates and the flag set to true.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class TouchPadStart(private val connectionViewModel: ConnectionViewModel): () -> Unit {
    override fun invoke(){
        connectionViewModel.onTouch(DPadBtnType.TouchPad(-1.0,-1.0),true)
    }
}
