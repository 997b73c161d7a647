/*
 * Tap callback that sends VolumeDown to the handler, or does nothing when the handler is null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class VolumeDownTap(val onTap: ((DPadBtnType) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.VolumeDown)
    }

}
