/*
 * Passes 1 to onTap when invoked; no-op if onTap is null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

class FifthDialPadTap1(private val onTap: ((btnValue: Int) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(1)
    }
}
