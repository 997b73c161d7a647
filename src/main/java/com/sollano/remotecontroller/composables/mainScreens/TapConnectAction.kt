/*
 * Wraps the optional onTapConnect callback and does nothing when it is null.
 */
package com.sollano.remotecontroller.composables.mainScreens

internal class TapConnectAction(
    private val onTapConnect: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onTapConnect?.invoke()
    }
}
