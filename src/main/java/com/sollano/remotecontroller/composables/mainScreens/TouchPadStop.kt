/*
 * Ends a touch-pad gesture by telling the connection view model to stop dragging.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

class TouchPadStop(private val connectionViewModel: ConnectionViewModel): () -> Unit {
    override fun invoke(){
        connectionViewModel.onStopDrag()
    }
}
