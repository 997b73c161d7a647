/*
 * Reports each touch-pad movement to the view model as a TouchPad event with the given x and y,
 * passing false where TouchPadStart passes true.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class TouchPadMove(private val connectionViewModel: ConnectionViewModel): (Double, Double) -> Unit {
    override fun invoke(x: Double, y: Double){
        connectionViewModel.onTouch(DPadBtnType.TouchPad(x,y),false)
    }
}
