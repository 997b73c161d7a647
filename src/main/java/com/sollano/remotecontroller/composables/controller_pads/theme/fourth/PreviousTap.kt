/*
 * Tap handler that sends Previous to the optional callback; with a null callback a tap does
 * nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PreviousTap(private val onTap: ((DPadBtnType) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Previous)
    }
}
