/*
 * Runs the optional connect callback, and does nothing when it is null.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

internal class OnTapConnectAction(
    private val onTapConnect: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onTapConnect?.invoke()
    }
}
