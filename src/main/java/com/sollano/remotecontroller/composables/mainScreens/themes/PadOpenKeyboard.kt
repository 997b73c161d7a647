/*
 * Calls the optional keyboard-opening callback if it is present; a null callback turns clicks into
 * no-ops.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

internal class PadOpenKeyboard(private val openKeyboard: (() -> Unit)?) : () -> Unit {
    override fun invoke() = openKeyboard?.invoke() ?: Unit
}
