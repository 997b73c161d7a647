/*
 * On disposal, removes the listener from whatever client the state holds at that moment; a null
 * client means nothing happens.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class MediaClientDisposable(
    private val scope: DisposableEffectScope,
    private val listener: MediaClientListener,
    private val remoteClient: MutableState<RemoteMediaClient?>,
) : DisposableEffectResult {
    override fun dispose() {
        // Any exception thrown by the removal is caught and dropped.
        scope.runCatching {
            remoteClient.value?.removeListener(listener)
        }
    }
}
