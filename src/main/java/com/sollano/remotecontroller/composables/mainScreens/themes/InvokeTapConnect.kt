package com.sollano.remotecontroller.composables.mainScreens.themes

/**
 * Turns an optional callback into a plain () -> Unit that does nothing when the callback is null.
 */
internal class InvokeTapConnect(
    private val onTapConnect: (() -> Unit)?
) : (() -> Unit) {
    override fun invoke() {
        onTapConnect?.invoke()
    }
}
