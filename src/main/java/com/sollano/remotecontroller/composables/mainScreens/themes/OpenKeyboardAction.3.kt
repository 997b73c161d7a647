/*
 * Opens the keyboard through the view model's optional callback; when that callback is null,
 * invoking does nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

class OpenKeyboardAction(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() {
        connectionViewModel.openKeyboard?.invoke()
    }
}
