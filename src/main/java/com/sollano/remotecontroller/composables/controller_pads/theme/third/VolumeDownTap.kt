/*
 * Tap handler that reports DPadBtnType.VolumeDown to the optional callback; a null callback makes
 * taps do nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class VolumeDownTap(private val onTap: ((DPadBtnType) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.VolumeDown)
    }
}
