package com.sollano.remotecontroller.utils.network.controllers

import android.util.Base64

import com.connectsdk.device.ConnectableDevice
import com.google.gson.Gson
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.data.SamsungConnectionDataStore
import com.sollano.remotecontroller.utils.network.entity.Params
import com.sollano.remotecontroller.utils.network.entity.SamsungAuthResponse
import com.sollano.remotecontroller.utils.network.entity.SamsungCommandBody

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The Samsung remote-control channel: a WebSocket to wss://<ip>:8002 (the TV's certificate is
 * self-signed). The TV answers ms.channel.connect with a token, which later connects send back
 * so the TV does not ask again.
 */
object SamsungTVWebSocket {
    private val gson = Gson()
    private val client: OkHttpClient by lazy { FireTVRetrofitClient.trustAllClient() }

    private var webSocket: WebSocket? = null
    @Volatile private var connected = false
    @Volatile private var touchEnabled = false
    private var ipAddress: String? = null
    private var token: String? = null

    /** Connects with the token stored for this TV, or the default one. */
    fun startConnection(device: ConnectableDevice, cb: (Boolean) -> Unit) {
        val connection = runBlocking { SamsungConnectionDataStore.connectionData() }
        connect(device, connection?.takeIf { it.ipAddress == device.ipAddress }?.token ?: "11111", cb)
    }

    /** cb is called once: true on the TV's ms.channel.connect, false if it refuses or fails. */
    fun connect(device: ConnectableDevice, token: String, cb: (Boolean) -> Unit) {
        disconnect()
        val ip = device.ipAddress
        var answered = false
        fun answer(success: Boolean) {
            if (!answered) {
                answered = true
                cb(success)
            }
        }
        val url = channelUrl(ip, "channels/samsung.remote.control", token)
        webSocket = client.newWebSocket(Request.Builder().url(url).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    val response = gson.fromJson(text, SamsungAuthResponse::class.java)
                    when (response.event) {
                        "ms.channel.connect" -> {
                            ipAddress = ip
                            this@SamsungTVWebSocket.token = response.data?.token ?: token
                            connected = true
                            answer(true)
                        }
                        "ms.channel.unauthorized", "ms.channel.timeOut" -> {
                            webSocket.close(1000, null)
                            answer(false)
                        }
                        "ms.remote.touchEnable" -> touchEnabled = true
                        "ms.remote.touchDisable" -> touchEnabled = false
                    }
                }

                // A socket replaced by a newer connect no longer speaks for the channel.
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    if (webSocket === this@SamsungTVWebSocket.webSocket) connected = false
                    answer(false)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    if (webSocket === this@SamsungTVWebSocket.webSocket) connected = false
                    answer(false)
                }
            })
    }

    /** The TV granted access on connect: its token is kept for the next connect to this TV. */
    fun requestPermission() {
        val ip = ipAddress ?: return
        val token = token ?: return
        CoroutineScope(Dispatchers.IO).launch {
            SamsungConnectionDataStore.saveConnectionData(ip, token)
        }
    }

    /**
     * A TV that NSD saw alive, or one that discovery listed, counts as reachable; otherwise its
     * REST API must answer.
     */
    fun appConnectivity(ip: String?, nsdAlive: Boolean?, notListed: Boolean): Boolean {
        if (nsdAlive == true || !notListed) return true
        ip ?: return false
        return runBlocking {
            try {
                RetrofitClient.getSamsungInstance(ip).getTvInfo().isSuccessful
            } catch (e: Exception) {
                false
            }
        }
    }

    fun isConnected(): Boolean = connected

    fun disconnect() {
        webSocket?.close(1000, null)
        webSocket = null
        connected = false
        touchEnabled = false
    }

    fun sendCommand(key: String) = sendRemote(Params("Click", key, false, "SendRemoteKey"))

    fun enableMouse() {
        touchEnabled = true
    }

    fun isTouchEnabled(): Boolean = touchEnabled

    fun sendMouseClick() = sendRemote(Params("LeftClick", "", false, "ProcessMouseDevice"))

    fun sendMouseTouch(x: Double, y: Double) {
        // Params has no Position field, so the move frame is built as a map.
        val position = mapOf("x" to x.toInt(), "y" to y.toInt(), "Time" to System.currentTimeMillis().toString())
        val params = mapOf("Cmd" to "Move", "Position" to position, "TypeOfRemote" to "ProcessMouseDevice")
        webSocket?.send(gson.toJson(mapOf("method" to "ms.remote.control", "params" to params)))
    }

    fun sendFieldText(text: String) =
        sendRemote(Params(Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP), "base64", false, "SendInputString"))

    fun sendEndInput() = sendRemote(Params("", "", false, "SendInputEnd"))

    private fun sendRemote(params: Params) {
        webSocket?.send(gson.toJson(SamsungCommandBody("ms.remote.control", params)))
    }

    /** The app introduces itself by its name in base64, as the TV shows it in its prompt. */
    internal fun channelUrl(ip: String, channel: String, token: String): String {
        val name = Base64.encodeToString(Application.APP_NAME.toByteArray(), Base64.NO_WRAP)
        return "wss://$ip:8002/api/v2/$channel?name=$name&token=$token"
    }
}
