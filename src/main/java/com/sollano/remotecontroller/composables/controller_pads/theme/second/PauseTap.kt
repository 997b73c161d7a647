/*
 * Turns a nullable button callback into a no-argument action that reports Pause; with a null
 * callback, invoking it does nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PauseTap(
    private val onTap: ((DPadBtnType) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Pause)
    }
}
