/*
 * start opens a plain HTTP listener on 8001 and a TLS listener on 8002 on host, plus the SSDP
 * responder, and serves each accepted socket on its own daemon thread. serve reads one request
 * line and its headers, then either hands a WebSocket upgrade to channel or answers once with
 * Connection: close. channel and message fill the public queues that callers read. stop closes
 * every listener and open socket.
 */
package com.sollano.remotecontroller.standins

import android.util.Base64

import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in Samsung TV (a device, not rebuilt): the REST API on :8001 and the WebSocket channels on
 * :8002 (TLS, self-signed) of its own loopback address, recording what it receives.
 *
 * It speaks RFC 6455 over plain sockets, hands out a token to a client it does not know (a real
 * TV first asks its user; this one allows), accepts that token later, and answers
 * ms.application.get and launches for the apps it has.
 */
class SamsungTvStandIn(
    val host: String = "127.0.0.6",
    private val apps: Map<String, String> =
        mapOf("3201907018807" to "Netflix", "111299001912" to "YouTube", "3201606009684" to "Spotify")
) {
    /** The params of each ms.remote.control message, in arrival order. */
    val remoteMessages = LinkedBlockingQueue<JSONObject>()
    /** The text of the input field each time SendInputEnd closes it. */
    val enteredText = LinkedBlockingQueue<String>()
    /** The app ids launched through the REST API. */
    val launchedApps = LinkedBlockingQueue<String>()
    /** The token each channel connect came with, and the tokens this TV issued. */
    val connectTokens = CopyOnWriteArrayList<String?>()
    val issuedTokens = CopyOnWriteArrayList<String>()

    private val sockets = CopyOnWriteArrayList<java.io.Closeable>()
    private val field = StringBuilder()
    @Volatile private var runningApp: String? = null

    private val ssdp = SsdpResponder(host, listOf(SsdpResponder.DIAL), "[TV] Samsung", "Samsung Electronics", "QE55Q80", "UA55")

    fun start(): SamsungTvStandIn {
        ssdp.start()
        val address = InetAddress.getByName(host)
        listOf(ServerSocket(8001, 50, address), selfSignedSocketFactory(host).createServerSocket(8002, 50, address))
            .forEach { server ->
                sockets += server
                thread(isDaemon = true, name = "samsung-tv-${server.localPort}") {
                    while (true) {
                        val socket = try { server.accept() } catch (e: IOException) { break }
                        sockets += socket
                        thread(isDaemon = true) {
                            try { serve(socket) } catch (e: IOException) { } finally { socket.close(); sockets -= socket }
                        }
                    }
                }
            }
        return this
    }

    fun stop() {
        sockets.forEach { it.close() }
        sockets.clear()
        ssdp.stop()
    }

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        val out = BufferedOutputStream(socket.getOutputStream())
        val (method, target) = (readHttpLine(input) ?: return).split(" ")
        val headers = generateSequence { readHttpLine(input)?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(":").trim().lowercase() to it.substringAfter(":").trim() }
        val path = target.substringBefore("?")
        val query = target.substringAfter("?", "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to it.substringAfter("=") }
        if (headers["upgrade"].equals("websocket", ignoreCase = true)) {
            return channel(input, out, query, headers["sec-websocket-key"] ?: return)
        }
        input.readFully(ByteArray(headers["content-length"]?.toInt() ?: 0))
        val appId = path.removePrefix("/api/v2/applications/")
        val (status, body) = when {
            method == "GET" && path == "/api/v2/" -> "200 OK" to deviceInfo().toString()
            method == "POST" && appId != path && appId in apps -> {
                runningApp = appId
                launchedApps += appId
                "200 OK" to "true"
            }
            else -> "404 Not Found" to JSONObject().put("message", "Not Found").toString()
        }
        val bytes = body.toByteArray()
        out.write(("HTTP/1.1 $status\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\n" +
            "Connection: close\r\n\r\n").toByteArray() + bytes)
        out.flush()
    }

    private fun deviceInfo() = JSONObject()
        .put("id", "uuid:samsung-stand-in").put("name", "[TV] Samsung").put("type", "Samsung SmartTV")
        .put("uri", "http://$host:8001/api/v2/").put("version", "2.0.25")
        .put("device", JSONObject().put("name", "[TV] Samsung").put("modelName", "Stand-in").put("ip", host)
            .put("type", "Samsung SmartTV").put("TokenAuthSupport", "true"))

    /** One WebSocket client: the handshake, ms.channel.connect with its token, then its messages. */
    private fun channel(input: DataInputStream, out: OutputStream, query: Map<String, String>, key: String) {
        out.write(switchingProtocols(key))
        val token = query["token"]
        connectTokens += token
        val granted = token?.takeIf { it in issuedTokens } ?: (10000000..99999999).random().toString().also { issuedTokens += it }
        val name = query["name"]?.let { String(Base64.decode(it, Base64.DEFAULT)) } ?: ""
        val clientId = UUID.randomUUID().toString()
        val client = JSONObject().put("attributes", JSONObject().put("name", name)).put("connectTime", System.currentTimeMillis())
            .put("deviceName", name).put("id", clientId).put("isHost", false)
        sendFrame(out, 1, JSONObject().put("event", "ms.channel.connect")
            .put("data", JSONObject().put("clients", JSONArray().put(client)).put("id", clientId).put("token", granted)).toString().toByteArray())
        readFrames(input) { opcode, payload ->
            when (opcode) {
                1 -> { message(out, JSONObject(String(payload))); true }
                8 -> { sendFrame(out, 8, payload); false }
                9 -> { sendFrame(out, 10, payload); true }
                else -> true
            }
        }
    }

    private fun message(out: OutputStream, message: JSONObject) {
        val params = message.optJSONObject("params") ?: JSONObject()
        when (message.optString("method")) {
            "ms.remote.control" -> {
                remoteMessages += params
                when (params.optString("TypeOfRemote")) {
                    "SendInputString" -> field.append(String(Base64.decode(params.getString("Cmd"), Base64.DEFAULT)))
                    "SendInputEnd" -> {
                        enteredText += field.toString()
                        field.setLength(0)
                    }
                }
            }
            "ms.application.get" -> {
                val id = params.optString("id")
                val reply = JSONObject().put("id", message.opt("id"))
                apps[id]?.let {
                    reply.put("result", JSONObject().put("id", id).put("name", it).put("running", id == runningApp)
                        .put("version", "1.0.0").put("visible", true))
                } ?: reply.put("error", JSONObject().put("code", 404).put("message", "Not Found"))
                sendFrame(out, 1, reply.toString().toByteArray())
            }
        }
    }

    private fun sendFrame(out: OutputStream, opcode: Int, payload: ByteArray) = synchronized(out) { writeFrame(out, opcode, payload) }
}
