/*
 * Forwards a click to the optional back callback and does nothing when that callback is null.
 */
package com.sollano.remotecontroller.composables.mainScreens

private class ClickBackAction(
    private val onClickBack: (() -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        onClickBack?.invoke()
    }
}
