/*
 * Click handler that reads the view model's openKeyboard callback each time it is clicked and
 * calls it only if one is set.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class OpenKeyboardAction(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() {
        connectionViewModel.openKeyboard?.invoke()
    }
}
