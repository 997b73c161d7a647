package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/** Opens the TV keyboard; does nothing if no keyboard action is set. */
internal class KeyboardOpener(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() {
        // openKeyboard is read on every call rather than captured at construction.
        connectionViewModel.openKeyboard?.invoke()
    }
}
