/*
 * Runs the optional connect callback if present, otherwise does nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

class TapConnectAction(private val onTapConnect: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTapConnect?.invoke()
    }
}
