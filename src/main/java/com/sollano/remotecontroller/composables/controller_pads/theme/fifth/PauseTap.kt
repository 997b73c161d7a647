/*
 * Click handler that sends Pause through the optional onTap callback and does nothing when it is
 * null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PauseTap(private val onTap: ((type: DPadBtnType) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Pause)
    }
}
