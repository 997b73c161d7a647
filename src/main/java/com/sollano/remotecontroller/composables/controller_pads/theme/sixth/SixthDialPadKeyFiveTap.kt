/*
 * On invoke, sends digit 5 to onTap, or nothing if null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

internal class SixthDialPadKeyFiveTap(private val onTap: ((Int?) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(5)
    }
}
