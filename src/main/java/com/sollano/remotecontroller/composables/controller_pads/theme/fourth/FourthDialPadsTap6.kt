package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

/** Sends the tap event of the number 6 */
internal class FourthDialPadsTap6(
    private val onTap: ((Int) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Does nothing while onTap is null; otherwise always reports 6.
        onTap?.invoke(6)
    }
}
