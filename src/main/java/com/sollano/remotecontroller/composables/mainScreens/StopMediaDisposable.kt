/*
 * On disposal, stops playback on the client held in the state at that time; a null client is
 * skipped and errors are swallowed.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class StopMediaDisposable(
    private val scope: DisposableEffectScope,
    private val remoteClient: MutableState<RemoteMediaClient?>,
) : DisposableEffectResult {
    override fun dispose() {
        scope.runCatching {
            remoteClient.value?.stop()
        }
    }
}
