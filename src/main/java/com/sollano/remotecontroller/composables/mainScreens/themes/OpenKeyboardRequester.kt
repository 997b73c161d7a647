/*
 * Wraps a keyboard-open request as a no-argument function that calls the view model's openKeyboard
 * callback.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/** Requests keyboard to be opened. */
private class OpenKeyboardRequester(
    private val connectionViewModel: ConnectionViewModel
) : () -> Unit {
    override fun invoke() {
        // When openKeyboard is null, the safe call makes invoking this do nothing.
        connectionViewModel.openKeyboard?.invoke()
    }
}
