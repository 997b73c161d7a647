/*
 * Click handler that runs the optional keyboard callback, or does nothing when it is null.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

internal class OpenKeyboardClick(
    private val openKeyboard: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        openKeyboard?.invoke()
    }
}
