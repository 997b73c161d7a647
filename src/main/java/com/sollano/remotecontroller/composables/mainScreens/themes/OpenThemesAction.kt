/*
 * Click handler that calls the optional themes callback and does nothing when it is null.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

internal class OpenThemesAction(private val openThemes: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        openThemes?.invoke()
    }
}
