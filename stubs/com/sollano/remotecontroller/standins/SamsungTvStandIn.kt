package com.sollano.remotecontroller.standins

import android.util.Base64

import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.OutputStream
import java.math.BigInteger
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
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
        listOf(ServerSocket(8001, 50, address), sslContext().serverSocketFactory.createServerSocket(8002, 50, address))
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
        val (method, target) = (readLine(input) ?: return).split(" ")
        val headers = generateSequence { readLine(input)?.takeIf { it.isNotEmpty() } }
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
        val accept = Base64.encodeToString(MessageDigest.getInstance("SHA-1")
            .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()), Base64.NO_WRAP)
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        val token = query["token"]
        connectTokens += token
        val granted = token?.takeIf { it in issuedTokens } ?: (10000000..99999999).random().toString().also { issuedTokens += it }
        val name = query["name"]?.let { String(Base64.decode(it, Base64.DEFAULT)) } ?: ""
        val clientId = UUID.randomUUID().toString()
        val client = JSONObject().put("attributes", JSONObject().put("name", name)).put("connectTime", System.currentTimeMillis())
            .put("deviceName", name).put("id", clientId).put("isHost", false)
        sendFrame(out, 1, JSONObject().put("event", "ms.channel.connect")
            .put("data", JSONObject().put("clients", JSONArray().put(client)).put("id", clientId).put("token", granted)).toString().toByteArray())
        while (true) {
            val opcode = input.readUnsignedByte() and 0x0f
            val second = input.readUnsignedByte()
            val length = when (val short = second and 0x7f) { 126 -> input.readUnsignedShort().toLong(); 127 -> input.readLong(); else -> short.toLong() }
            val mask = ByteArray(if (second and 0x80 != 0) 4 else 0).also { input.readFully(it) }
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            if (mask.isNotEmpty()) payload.indices.forEach { payload[it] = (payload[it].toInt() xor mask[it % 4].toInt()).toByte() }
            when (opcode) {
                1 -> message(out, JSONObject(String(payload)))
                8 -> return sendFrame(out, 8, payload)
                9 -> sendFrame(out, 10, payload)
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

    private fun sendFrame(out: OutputStream, opcode: Int, payload: ByteArray) = synchronized(out) {
        out.write(0x80 or opcode)
        when {
            payload.size < 126 -> out.write(payload.size)
            payload.size < 65536 -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff) }
            else -> { out.write(127); DataOutputStream(out).writeLong(payload.size.toLong()) }
        }
        out.write(payload)
        out.flush()
    }

    private fun readLine(input: DataInputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    /** A self-signed certificate for the TV's address, as a real TV serves. */
    private fun sslContext(): SSLContext {
        val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val name = X500Name("CN=$host")
        val now = System.currentTimeMillis()
        val holder = JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), Date(now - 86_400_000L),
            Date(now + 86_400_000L * 365), name, keyPair.public).build(JcaContentSignerBuilder("SHA256WithRSA").build(keyPair.private))
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null)
            setKeyEntry("tv", keyPair.private, CharArray(0), arrayOf(JcaX509CertificateConverter().getCertificate(holder)))
        }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, CharArray(0)) }
        return SSLContext.getInstance("TLS").apply { init(keyManagers.keyManagers, null, null) }
    }
}
