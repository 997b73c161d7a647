/*
 * Maps a number pad press to the view model: each number is wrapped as DPadBtnType.Number and
 * passed to onPadButtonClick unchanged.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class NumberPadClickHandler(
    private val connectionViewModel: ConnectionViewModel
) : Function1<Int, Unit> {
    override fun invoke(number: Int) {
        connectionViewModel.onPadButtonClick(DPadBtnType.Number(number))
    }
}
