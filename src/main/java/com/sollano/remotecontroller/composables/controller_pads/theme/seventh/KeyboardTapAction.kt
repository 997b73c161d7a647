/*
 * Tap handler that forwards to the optional keyboard callback and does nothing when that callback
 * is null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

private class KeyboardTapAction(
    private val onKeyboardTap: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onKeyboardTap?.invoke()
    }
}
