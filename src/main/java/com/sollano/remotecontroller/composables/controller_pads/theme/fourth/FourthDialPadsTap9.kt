package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

/** Sends the tap event of the number 9 */
internal class FourthDialPadsTap9(
    private val onTap: ((Int) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Does nothing while onTap is null; otherwise always reports 9.
        onTap?.invoke(9)
    }
}
