package com.sollano.remotecontroller.standins

import com.google.gson.Gson
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response.Status
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/**
 * Stand-in app-icon backend (a server, not rebuilt): GET /api/appsJson lists the app catalogue
 * (name, category, icon_path) and GET /storage/<icon_path> serves the icon each entry names, a
 * plain one-colour PNG. Over HTTP on its own loopback address; records every path asked for.
 */
class AppsBackendStandIn(val host: String = "127.0.0.8", val port: Int = 8080) {
    /** The app setting that points the app at this backend. */
    val baseUrl get() = "http://$host:$port/"
    val requests = CopyOnWriteArrayList<String>()
    val apps = listOf(
        "Netflix" to "Video", "YouTube" to "Video", "YouTube TV" to "Video", "Prime Video" to "Video",
        "Disney+" to "Video", "Hulu" to "Video", "HBO Max" to "Video", "Apple TV" to "Video",
        "Pluto TV" to "Video", "Megogo" to "Video", "Google Play Store" to "Store", "Spotify" to "Music",
    ).map { (name, category) ->
        mapOf("name" to name, "category" to category, "icon_path" to "icons/" + name.lowercase().replace(Regex("[^a-z0-9]"), "") + ".png")
    }

    private val server = object : NanoHTTPD(host, port) {
        override fun serve(session: IHTTPSession): Response {
            requests += session.uri
            if (session.method != Method.GET) return newFixedLengthResponse(Status.METHOD_NOT_ALLOWED, "text/plain", "")
            if (session.uri == "/api/appsJson") return newFixedLengthResponse(Status.OK, "application/json", Gson().toJson(apps))
            val app = apps.firstOrNull { "/storage/" + it["icon_path"] == session.uri }
                ?: return newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "")
            val icon = png(app.getValue("name").hashCode() and 0xFFFFFF)
            return newFixedLengthResponse(Status.OK, "image/png", ByteArrayInputStream(icon), icon.size.toLong())
        }
    }

    fun start() = apply { server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }

    fun stop() = server.stop()

    /** A 64x64 PNG of one colour (8-bit RGB, no filter). */
    private fun png(rgb: Int, size: Int = 64): ByteArray {
        val row = ByteArray(1 + size * 3) { if (it == 0) 0 else (rgb shr (8 * (2 - (it - 1) % 3))).toByte() }
        val pixels = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { z -> repeat(size) { z.write(row) } } }
        val out = ByteArrayOutputStream().apply { write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)) }
        fun chunk(type: String, data: ByteArray) = DataOutputStream(out).run {
            writeInt(data.size)
            val typed = type.toByteArray() + data
            write(typed)
            writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).run { writeInt(size); writeInt(size); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
        chunk("IDAT", pixels.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
