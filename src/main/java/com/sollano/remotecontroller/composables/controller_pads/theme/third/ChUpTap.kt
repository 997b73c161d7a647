/*
 * Click callback that forwards DPadBtnType.ChUp to onTap; when onTap is null, invoking it does
 * nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class ChUpTap(private val onTap: ((DPadBtnType) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.ChUp)
    }
}
