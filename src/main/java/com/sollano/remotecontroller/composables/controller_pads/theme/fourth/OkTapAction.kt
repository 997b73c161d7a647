/*
 * When invoked, it reports an Ok press to the tap callback; a null callback means nothing happens.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class OkTapAction(private val onTap: ((DPadBtnType) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Ok)
    }
}
