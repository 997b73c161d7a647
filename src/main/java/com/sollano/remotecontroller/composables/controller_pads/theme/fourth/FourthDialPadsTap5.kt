package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

/** Sends the tap event of the number 5 */
internal class FourthDialPadsTap5(
    private val onTap: ((Int) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Does nothing while onTap is null; otherwise always reports 5.
        onTap?.invoke(5)
    }
}
