/*
 * Invokes the optional continue callback when clicked; a null callback does nothing.
 */
package com.sollano.remotecontroller.composables

class OnboardSecondContinueClick(
    private val onClickContinue: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onClickContinue?.invoke()
    }
}
