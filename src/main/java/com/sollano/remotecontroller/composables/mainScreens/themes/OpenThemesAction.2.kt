/*
 * Calls the optional themes opener if one was given, otherwise does nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

class OpenThemesAction(private val openThemes: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        openThemes?.invoke()
    }
}
