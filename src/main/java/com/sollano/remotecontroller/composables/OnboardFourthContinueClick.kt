/*
 * Click action that runs the optional continue callback, or nothing if null.
 */
package com.sollano.remotecontroller.composables

class OnboardFourthContinueClick(
    private val onClickContinue: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onClickContinue?.invoke()
    }
}
