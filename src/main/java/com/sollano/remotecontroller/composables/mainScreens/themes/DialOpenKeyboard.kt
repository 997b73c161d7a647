/*
 * Runs the optional keyboard callback on click; when it is null, nothing happens.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

internal class DialOpenKeyboard(private val openKeyboard: (() -> Unit)?) : () -> Unit {
    override fun invoke() = openKeyboard?.invoke() ?: Unit
}
