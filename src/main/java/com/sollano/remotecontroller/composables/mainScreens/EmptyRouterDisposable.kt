/*
 * An effect result whose dispose does nothing, for effects needing no cleanup.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.DisposableEffectResult

class EmptyRouterDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
