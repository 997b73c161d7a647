/*
 * When invoked, it reports a Right press to the tap callback; a null callback means nothing
 * happens.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class RightTapAction(private val onTap: ((DPadBtnType) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Right)
    }
}
