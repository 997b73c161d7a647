package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

/** Sends the tap event of the number 0 */
internal class FourthDialPadsTap0(
    private val onTap: ((Int) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Does nothing while onTap is null; otherwise always reports 0.
        onTap?.invoke(0)
    }
}
