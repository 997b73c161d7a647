/*
 * Tap callback that runs the keyboard handler only if one is set.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

class KeyboardTap(val onTapKeyboard: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTapKeyboard?.invoke()
    }

}
