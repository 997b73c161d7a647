package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

/** Sends the tap event of the number 1 */
internal class FourthDialPadsTap1(
    private val onTap: ((Int) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Does nothing while onTap is null; otherwise always reports 1.
        onTap?.invoke(1)
    }
}
