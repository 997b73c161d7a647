/*
 * Requests are answered one at a time while holding the tokens lock. /pairing/start shows a PIN
 * and returns a request token, and /pairing/pair with both returns an AUTH_TOKEN. Every other path
 * needs that token in the auth header.
 */
package com.sollano.remotecontroller.standins

import com.google.gson.Gson
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response.Status
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

/**
 * Stand-in Vizio SmartCast TV (a device, not rebuilt): its REST API (PUT, JSON) over HTTPS on
 * :7345 with a self-signed certificate, on its own loopback address. Records every request.
 */
class VizioTvStandIn(val host: String = "127.0.0.4") {
    val requests = CopyOnWriteArrayList<TvRequest>()
    /** The PIN on the TV's screen while a pairing is open. */
    @Volatile var shownPin: String? = null
        private set
    private var pairing: Pair<String, Int>? = null
    private val tokens = mutableSetOf<String>()
    /** Every key pressed, as (CODESET, CODE). */
    val keys = CopyOnWriteArrayList<Pair<Int, Int>>()
    /** The last app launched, as (NAME_SPACE, APP_ID). */
    @Volatile var launchedApp: Pair<Int, String>? = null
        private set

    private val server = object : NanoHTTPD(host, 7345) {
        override fun serve(session: IHTTPSession) = synchronized(tokens) { answer(session.record().also { requests += it }) }
    }

    private val ssdp = SsdpResponder(host, listOf(SsdpResponder.DIAL), "Vizio SmartCast", "VIZIO", "SmartCast", "M55Q7")

    fun start() = apply {
        server.makeSecure(selfSignedSocketFactory(host), arrayOf("TLSv1.2", "TLSv1.3"))
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        ssdp.start()
    }

    fun stop() { server.stop(); ssdp.stop() }

    private fun answer(r: TvRequest): NanoHTTPD.Response {
        if (r.method != "PUT") return reply(Status.METHOD_NOT_ALLOWED, "INVALID_METHOD")
        val body = r.json()
        val deviceId = body["DEVICE_ID"] as? String
        val requestToken = (body["PAIRING_REQ_TOKEN"] as? Number)?.toInt()
        when (r.path) {
            "/pairing/start" -> {
                if (deviceId.isNullOrEmpty() || body["DEVICE_NAME"] == null) return reply(Status.BAD_REQUEST, "INVALID_PARAMETER")
                shownPin = "%04d".format(Random.nextInt(10000))
                pairing = deviceId to Random.nextInt(1, Int.MAX_VALUE)
                println("Vizio stand-in $host shows PIN $shownPin to ${body["DEVICE_NAME"]}")
                return reply(Status.OK, "SUCCESS", mapOf("CHALLENGE_TYPE" to 1, "PAIRING_REQ_TOKEN" to pairing!!.second))
            }
            "/pairing/pair" -> {
                if (pairing != deviceId to requestToken) return reply(Status.BAD_REQUEST, "INVALID_PARAMETER")
                if (body["RESPONSE_VALUE"] != shownPin) return reply(Status.BAD_REQUEST, "INVALID_PIN")
                pairing = null
                shownPin = null
                return reply(Status.OK, "SUCCESS", mapOf("AUTH_TOKEN" to UUID.randomUUID().toString().also { tokens += it }))
            }
            "/pairing/cancel" -> {
                if (pairing != deviceId to requestToken) return reply(Status.BAD_REQUEST, "INVALID_PARAMETER")
                pairing = null
                shownPin = null
                return reply(Status.OK, "SUCCESS")
            }
        }
        if (r.headers["auth"] !in tokens) return reply(Status.UNAUTHORIZED, "UNAUTHORIZED")
        return when (r.path) {
            "/key_command/" -> {
                @Suppress("UNCHECKED_CAST")
                val list = body["KEYLIST"] as? List<Map<String, Any?>> ?: return reply(Status.BAD_REQUEST, "INVALID_PARAMETER")
                list.forEach { keys += (it["CODESET"] as Number).toInt() to (it["CODE"] as Number).toInt() }
                reply(Status.OK, "SUCCESS")
            }
            "/app/launch" -> {
                val value = body["VALUE"] as? Map<*, *> ?: return reply(Status.BAD_REQUEST, "INVALID_PARAMETER")
                launchedApp = (value["NAME_SPACE"] as Number).toInt() to value["APP_ID"] as String
                reply(Status.OK, "SUCCESS")
            }
            else -> reply(Status.NOT_FOUND, "URI_NOT_FOUND")
        }
    }

    private fun reply(status: Status, result: String, item: Map<String, Any>? = null) = NanoHTTPD.newFixedLengthResponse(
        status, "application/json",
        Gson().toJson(mapOf("STATUS" to mapOf("RESULT" to result)) + (item?.let { mapOf("ITEM" to it) } ?: emptyMap()))
    )
}
