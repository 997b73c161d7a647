/*
 * Wraps an optional D-pad callback as a no-argument action that reports Right, and does nothing
 * when the callback is null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class RightTapAction(private val onTap: ((DPadBtnType)->Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Right)
    }

}
