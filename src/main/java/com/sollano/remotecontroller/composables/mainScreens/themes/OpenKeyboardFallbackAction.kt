/*
 * Calls openKeyboard when one was supplied; with null it does nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

internal class OpenKeyboardFallbackAction(private val openKeyboard: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        openKeyboard?.invoke()
    }
}
