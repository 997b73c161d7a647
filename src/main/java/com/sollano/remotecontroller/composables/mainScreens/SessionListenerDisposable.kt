/*
 * On disposal, unregisters the listener from the session manager for CastSession events, so no
 * more session callbacks reach it.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager

class SessionListenerDisposable(
    private val sessionManager: SessionManager,
    private val listener: CastSessionListener,
) : DisposableEffectResult {
    override fun dispose() {
        sessionManager.removeSessionManagerListener(listener, CastSession::class.java)
    }
}
