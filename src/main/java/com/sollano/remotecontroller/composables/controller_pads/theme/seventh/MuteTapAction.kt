/*
 * Tap handler that reports DPadBtnType.Mute through the optional callback; a null callback turns
 * the tap into a no-op.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class MuteTapAction(
    private val onTap: ((DPadBtnType) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Mute)
    }
}
