/*
 * Tap handler that calls the optional keyboard callback; a null callback means no-op.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

class KeyboardTap(private val onTapKeyboard: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTapKeyboard?.invoke()
    }
}
