package com.sollano.remotecontroller.utils.network.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.connectsdk.device.ConnectableDevice
import com.google.gson.Gson
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.SamsungAppResponse
import com.sollano.remotecontroller.utils.network.entity.SamsungAuthResponse

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The Samsung application channel (wss://<ip>:8002/api/v2/): asks the TV with ms.application.get
 * whether an app id is installed, and lists each one it knows as AppResult(title = name, uri = id).
 */
object SamsungAppsWebSocket {
    private val gson = Gson()
    private val client: OkHttpClient by lazy { FireTVRetrofitClient.trustAllClient() }

    private var webSocket: WebSocket? = null
    @Volatile private var connected = false

    private val apps = mutableListOf<AppResult>()
    private val _samsungApplications = MutableLiveData<List<AppResult>>()
    val samsungApplications: LiveData<List<AppResult>> = _samsungApplications

    /** cb is called once: true on the TV's ms.channel.connect, false on failure. */
    fun connect(device: ConnectableDevice, token: String, cb: (Boolean) -> Unit) {
        disconnect()
        var answered = false
        fun answer(success: Boolean) {
            if (!answered) {
                answered = true
                cb(success)
            }
        }
        val url = SamsungTVWebSocket.channelUrl(device.ipAddress, "", token)
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                if (gson.fromJson(text, SamsungAuthResponse::class.java).event == "ms.channel.connect") {
                    connected = true
                    answer(true)
                    return
                }
                // A reply to ms.application.get: an installed app has a result, an unknown id an error.
                val result = gson.fromJson(text, SamsungAppResponse::class.java).result ?: return
                val name = result.name ?: return
                synchronized(apps) {
                    apps.add(AppResult("", name, result.id ?: ""))
                    _samsungApplications.postValue(apps.toList())
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (webSocket === this@SamsungAppsWebSocket.webSocket) connected = false
                answer(false)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (webSocket === this@SamsungAppsWebSocket.webSocket) connected = false
                answer(false)
            }
        })
    }

    fun isConnected(): Boolean = connected

    fun disconnect() {
        webSocket?.close(1000, null)
        webSocket = null
        connected = false
    }

    fun clearAppList() {
        synchronized(apps) {
            apps.clear()
            _samsungApplications.postValue(emptyList())
        }
    }

    /** The app id doubles as the request id, so each reply names the app it answers. */
    fun checkAppExistence(id: String) {
        webSocket?.send(gson.toJson(mapOf("id" to id, "method" to "ms.application.get", "params" to mapOf("id" to id))))
    }
}
