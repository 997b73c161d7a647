/*
 * Forwards an open-themes action to the optional callback, doing nothing when it is null.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

internal class SixthThemeOpenThemes(
    private val openThemes: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        openThemes?.invoke()
    }
}
