/*
 * Forwards a connect tap to the optional callback; a null callback makes the tap do nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

internal class SixthThemeConnectTap(
    private val onTapConnect: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onTapConnect?.invoke()
    }
}
