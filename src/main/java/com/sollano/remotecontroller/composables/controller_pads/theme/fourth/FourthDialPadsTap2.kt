package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

/** Sends the tap event of the number 2 */
internal class FourthDialPadsTap2(
    private val onTap: ((Int) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Does nothing while onTap is null; otherwise always reports 2.
        onTap?.invoke(2)
    }
}
