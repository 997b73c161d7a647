/*
 * Click action that opens the keyboard through the view model's optional openKeyboard callback.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class OpenKeyboardAction(
    private val connectionViewModel: ConnectionViewModel
):Function0<Unit> {
    override operator fun invoke() {
        // When openKeyboard is null, invoking this action does nothing.
        connectionViewModel.openKeyboard?.invoke()
    }
}
