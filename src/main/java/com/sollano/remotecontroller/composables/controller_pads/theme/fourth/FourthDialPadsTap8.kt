package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

/** Sends the tap event of the number 8 */
internal class FourthDialPadsTap8(
    private val onTap: ((Int) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Does nothing while onTap is null; otherwise always reports 8.
        onTap?.invoke(8)
    }
}
