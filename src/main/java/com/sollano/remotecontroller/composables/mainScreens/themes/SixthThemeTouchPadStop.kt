/*
 * Tells the connection view model that a touch pad drag has ended by calling onStopDrag each time
 * it is invoked.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class SixthThemeTouchPadStop(
    private val connectionViewModel: ConnectionViewModel,
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onStopDrag()
    }
}
