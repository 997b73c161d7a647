/*
 * Tap handler that reports DPadBtnType.Home through the optional callback; a null callback turns
 * the tap into a no-op.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class HomeTapAction(
    private val onTap: ((DPadBtnType) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Home)
    }
}
