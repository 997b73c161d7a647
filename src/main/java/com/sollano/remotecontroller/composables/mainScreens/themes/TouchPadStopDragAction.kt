/*
 * Tells the connection view model that a touch-pad drag has stopped, and sends no coordinates.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class TouchPadStopDragAction(
    private val connectionViewModel: ConnectionViewModel
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onStopDrag()
    }
}
