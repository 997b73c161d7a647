package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

/** Sends the tap event of the number 3 */
internal class FourthDialPadsTap3(
    private val onTap: ((Int) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Does nothing while onTap is null; otherwise always reports 3.
        onTap?.invoke(3)
    }
}
