/*
 * Tap callback that passes digit 9 to onTap, or does nothing when onTap is null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

class DialKeyNineTap(private val onTap: ((Int) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(9)
    }
}
