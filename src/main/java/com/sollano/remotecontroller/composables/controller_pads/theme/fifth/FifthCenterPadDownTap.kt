/*
 * Wraps an optional button callback as a no-argument tap handler that always reports Down.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class FifthCenterPadDownTap(
    private val onTap: ((DPadBtnType) -> Unit)?): () -> Unit {
    override fun invoke() {
        // With a null callback, a tap does nothing.
        onTap?.invoke(DPadBtnType.Down)
    }
}
