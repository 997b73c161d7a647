/*
 * Zero-argument callback that tells the connection view model a drag has ended by calling
 * onStopDrag.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

class StopDrag(
    private val connectionViewModel: ConnectionViewModel,
): ()-> Unit {
    override fun invoke() {
        connectionViewModel.onStopDrag()
    }
}
