/*
 * Click handler that sends VolumeUp through the optional onTap callback and does nothing when it
 * is null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class VolumeUpTap(private val onTap: ((type: DPadBtnType) -> Unit)?) : () -> Unit {

    override fun invoke() {
        onTap?.invoke(DPadBtnType.VolumeUp)
    }
}
