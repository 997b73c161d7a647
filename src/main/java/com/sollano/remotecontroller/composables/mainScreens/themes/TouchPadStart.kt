/*
 * Builds the touch-start callback, which reports a TouchPad event to the view model with the flag
 * set to true.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private fun TouchPadStart(connectionViewModel: ConnectionViewModel): () -> Unit =
    {
        connectionViewModel.onTouch(
            DPadBtnType.TouchPad(-1.0, -1.0),
            true
        )
    }
