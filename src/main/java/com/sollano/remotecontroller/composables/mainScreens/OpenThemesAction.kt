/*
 * Runs the optional themes callback when invoked, and does nothing if it is null.
 */
package com.sollano.remotecontroller.composables.mainScreens

class OpenThemesAction(private val openThemes: (() -> Unit)?): () -> Unit {
    override fun invoke(){
        openThemes?.invoke()
    }
}
