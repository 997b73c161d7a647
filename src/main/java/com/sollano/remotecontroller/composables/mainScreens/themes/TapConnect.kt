/*
 * Invokes the optional connect callback when called, and does nothing if it is null.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

internal class TapConnect(
    private val onTapConnect: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onTapConnect?.invoke()
    }
}
