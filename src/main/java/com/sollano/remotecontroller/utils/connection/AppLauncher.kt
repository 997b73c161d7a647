package com.sollano.remotecontroller.utils.connection

import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.network.controllers.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

object AppLauncher {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * With one buffer slot and DROP_OLDEST, tryEmit never fails; a newer id replaces one not yet
     * collected. As a replayed value it also reaches the collector when it was emitted before the
     * collector had subscribed, as the first launch after start is.
     */
    private val launchFlow = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // Only the last request within 300 ms is actually sent to the TV.
        scope.launch {
            launchFlow.debounce(300L).collect { appId -> runApplicationInternal(appId) }
        }
    }

    fun runApplication(appId: String) {
        launchFlow.tryEmit(appId)
    }

    private suspend fun runApplicationInternal(appId: String) {
        // Requests made without a device or IP are dropped, not retried.
        val tvDevice = Application.tvDevice ?: return
        val ip = tvDevice.ipAddress ?: return
        // Catching here keeps one failed request from ending the collector, so later launches
        // still run.
        try {
            val retrofit = RetrofitClient.getSamsungInstance(ip)
            retrofit.runApp("api/v2/applications/$appId")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
