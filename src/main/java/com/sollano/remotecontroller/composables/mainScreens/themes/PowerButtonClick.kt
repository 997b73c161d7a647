/*
 * Builds a click callback that, when invoked, sends the Power pad button type to the connection
 * view model.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private fun PowerButtonClick(connectionViewModel: ConnectionViewModel): () -> Unit =
    { connectionViewModel.onPadButtonClick(DPadBtnType.Power) }
