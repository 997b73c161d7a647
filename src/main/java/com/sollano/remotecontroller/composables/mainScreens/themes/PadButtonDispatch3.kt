/*
 * Adapts the view model's pad button handler into a function value that forwards every button type
 * unchanged.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private fun PadButtonDispatch(connectionViewModel: ConnectionViewModel): (DPadBtnType) -> Unit =
    { t -> connectionViewModel.onPadButtonClick(t) }
