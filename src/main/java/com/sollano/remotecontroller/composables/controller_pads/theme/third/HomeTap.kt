/*
 * Tap handler that reports DPadBtnType.Home to the optional callback; a null callback makes taps
 * do nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class HomeTap(private val onTap: ((DPadBtnType) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Home)
    }
}
