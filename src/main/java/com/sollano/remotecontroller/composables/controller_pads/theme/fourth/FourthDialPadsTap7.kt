package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

/** Sends the tap event of the number 7 */
internal class FourthDialPadsTap7(
    private val onTap: ((Int) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Does nothing while onTap is null; otherwise always reports 7.
        onTap?.invoke(7)
    }
}
