/*
 * Passes 5 to onTap when invoked; no-op if onTap is null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

class FifthDialPadTap5(private val onTap: ((btnValue: Int) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(5)
    }
}
