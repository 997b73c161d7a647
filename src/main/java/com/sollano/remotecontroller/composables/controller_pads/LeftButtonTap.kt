/*
 * Passes DPadBtnType.Left to onTap when invoked; does nothing if onTap is null.
 */
package com.sollano.remotecontroller.composables.controller_pads

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class LeftButtonTap(private val onTap: ((DPadBtnType) -> Unit)?): Function0<Unit> {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Left)
    }
}
