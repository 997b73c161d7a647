/*
 * Builds the callback that tells the view model a touch-pad drag has ended.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

private fun TouchPadStop(connectionViewModel: ConnectionViewModel): () -> Unit =
    { connectionViewModel.onStopDrag() }
