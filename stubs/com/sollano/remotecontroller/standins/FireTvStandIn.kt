/*
 * Unlike a real TV, this stub keeps client tokens only in memory, shows its PIN by printing it,
 * and answers known button and media actions with OK without changing any state.
 */
package com.sollano.remotecontroller.standins

import com.google.gson.Gson
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response.Status
import java.io.DataInputStream
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLServerSocketFactory
import kotlin.random.Random
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * Stand-in Fire TV (a device, not rebuilt): its remote API over HTTPS on :8080 with a self-signed
 * certificate, and the DIAL app probe on :8009, on its own loopback address. Records every request.
 */
class FireTvStandIn(val host: String = "127.0.0.3") {
    val requests = CopyOnWriteArrayList<TvRequest>()
    /** The PIN on the TV's screen while a pairing is open. */
    @Volatile var shownPin: String? = null
        private set
    private val tokens = mutableSetOf<String>()
    @Volatile var typedText = ""
        private set
    @Volatile var foregroundApp: String? = null
        private set
    /**
     * The app list is fixed at these three entries, where a real TV lists what is installed on it.
     */
    val apps = listOf(
        mapOf("appId" to "com.netflix.ninja", "name" to "Netflix"),
        mapOf("appId" to "com.amazon.avod", "name" to "Prime Video"),
        mapOf("appId" to "com.zangent.playerforyoutube.amazon", "name" to "YouTube")
    ).map { it + mapOf("iconArtSmallUri" to "https://$host:8080/icons/${it["appId"]}.png", "isInstalled" to true) }

    private val api = object : NanoHTTPD(host, 8080) {
        override fun serve(session: IHTTPSession) = answer(session.record().also { requests += it })
    }
    private val dial = object : NanoHTTPD(host, 8009) {
        override fun serve(session: IHTTPSession): Response = session.record().also { requests += it }.let {
            if (it.method == "POST" && it.path == "/apps/FireTVRemote") newFixedLengthResponse(Status.CREATED, "text/plain", "")
            else newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "")
        }
    }

    fun start() = apply {
        api.makeSecure(selfSignedSocketFactory(host), arrayOf("TLSv1.2", "TLSv1.3"))
        api.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        dial.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
    }

    fun stop() {
        api.stop()
        dial.stop()
    }

    private fun answer(r: TvRequest): NanoHTTPD.Response {
        if (r.headers["x-api-key"].isNullOrEmpty()) return reply(Status.FORBIDDEN, "")
        val body = r.json()
        when (r.method to r.path) {
            "POST" to "/v1/FireTV/pin/display" -> {
                shownPin = "%04d".format(Random.nextInt(10000))
                println("Fire TV stand-in $host shows PIN $shownPin to ${body["friendlyName"]}")
                return reply(Status.OK, "OK")
            }
            "POST" to "/v1/FireTV/pin/verify" -> {
                if (body["pin"] == "") shownPin = null // an empty PIN closes the PIN screen
                if (shownPin == null || body["pin"] != shownPin) return reply(Status.UNAUTHORIZED, "")
                shownPin = null
                return reply(Status.OK, UUID.randomUUID().toString().also { synchronized(tokens) { tokens += it } })
            }
        }
        if (synchronized(tokens) { r.headers["x-client-token"] !in tokens }) return reply(Status.UNAUTHORIZED, "")
        return when {
            r.method == "POST" && r.path == "/v1/FireTV" ->
                if (r.query["action"] in ACTIONS) reply(Status.OK, "OK") else reply(Status.BAD_REQUEST, "")
            r.method == "POST" && r.path == "/v1/FireTV/media" ->
                if (r.query["action"] in MEDIA) reply(Status.OK, "OK") else reply(Status.BAD_REQUEST, "")
            r.method == "POST" && r.path == "/v1/FireTV/text" -> {
                typedText += body["text"] as? String ?: return reply(Status.BAD_REQUEST, "")
                reply(Status.OK, "OK")
            }
            r.method == "GET" && r.path == "/v1/FireTV/apps" ->
                NanoHTTPD.newFixedLengthResponse(Status.OK, "application/json", Gson().toJson(apps))
            r.method == "POST" && r.path.startsWith("/v1/FireTV/app/") -> {
                val id = r.path.removePrefix("/v1/FireTV/app/")
                if (apps.none { it["appId"] == id }) return reply(Status.NOT_FOUND, "")
                foregroundApp = id
                reply(Status.OK, "OK")
            }
            else -> reply(Status.NOT_FOUND, "")
        }
    }

    private fun reply(status: Status, description: String) =
        NanoHTTPD.newFixedLengthResponse(status, "application/json", Gson().toJson(mapOf("description" to description)))

    companion object {
        val ACTIONS = setOf("dpad_up", "dpad_down", "dpad_left", "dpad_right", "select", "back", "home", "menu", "sleep", "backspace")
        val MEDIA = setOf("play", "pause", "scan")
    }
}

/** One request a stand-in TV received: method, path, query, headers (lower-case names) and body. */
data class TvRequest(
    val method: String, val path: String, val query: Map<String, String>,
    val headers: Map<String, String>, val body: String
) {
    @Suppress("UNCHECKED_CAST")
    fun json(): Map<String, Any?> = runCatching { Gson().fromJson(body, Map::class.java) as Map<String, Any?>? }
        .getOrNull() ?: emptyMap()
}

/** Reads a request as it came, the body by its Content-Length, so keep-alive connections stay in step. */
internal fun NanoHTTPD.IHTTPSession.record(): TvRequest {
    val bytes = ByteArray(headers["content-length"]?.toIntOrNull() ?: 0)
    DataInputStream(inputStream).readFully(bytes)
    return TvRequest(method.name, uri, parms.toMap(), headers.toMap(), String(bytes))
}

/** A TLS server socket factory with a certificate for [host], generated and self-signed at start. */
internal fun selfSignedSocketFactory(host: String): SSLServerSocketFactory {
    val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val name = X500Name("CN=$host")
    val now = System.currentTimeMillis()
    val holder = JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), Date(now - 60_000), Date(now + 86_400_000L), name, keys.public)
        .build(JcaContentSignerBuilder("SHA256WithRSA").build(keys.private))
    val store = KeyStore.getInstance("PKCS12").apply {
        load(null, null)
        setKeyEntry("tv", keys.private, CharArray(0), arrayOf(JcaX509CertificateConverter().getCertificate(holder)))
    }
    val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, CharArray(0)) }
    return NanoHTTPD.makeSSLSocketFactory(store, kmf)
}
