/*
 * Ends touch-pad input by calling the view model's onStopDrag, with no arguments passed.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class TouchPadStopAction(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onStopDrag()
    }
}
