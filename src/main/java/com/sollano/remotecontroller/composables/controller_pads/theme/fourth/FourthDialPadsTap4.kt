package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

/** Sends the tap event of the number 4 */
internal class FourthDialPadsTap4(
    private val onTap: ((Int) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Does nothing while onTap is null; otherwise always reports 4.
        onTap?.invoke(4)
    }
}
