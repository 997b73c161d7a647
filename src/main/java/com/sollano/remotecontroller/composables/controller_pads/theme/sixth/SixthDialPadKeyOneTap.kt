/*
 * On invoke, sends digit 1 to onTap, or nothing if null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

internal class SixthDialPadKeyOneTap(private val onTap: ((Int?) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(1)
    }
}
