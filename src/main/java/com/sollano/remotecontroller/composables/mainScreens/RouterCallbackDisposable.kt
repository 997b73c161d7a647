/*
 * On disposal, unregisters the callback from the media router so it stops receiving route events.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.DisposableEffectResult
import androidx.mediarouter.media.MediaRouter

class RouterCallbackDisposable(
    private val router: MediaRouter,
    private val callback: RouterCallback,
) : DisposableEffectResult {
    override fun dispose() {
        router.removeCallback(callback)
    }
}
