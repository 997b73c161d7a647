package com.sollano.remotecontroller.standins

import com.google.gson.Gson
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response.Status
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

/**
 * Stand-in app-icon backend (a server, not rebuilt): GET /api/appsJson lists the app catalogue
 * (name, category, icon_path) and GET /storage/<icon_path> serves the icon each entry names, a
 * one-colour PNG with the app's name on it. Over HTTP on its own loopback address; records every
 * path asked for.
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
            val icon = png(app.getValue("name"))
            return newFixedLengthResponse(Status.OK, "image/png", ByteArrayInputStream(icon), icon.size.toLong())
        }
    }

    fun start() = apply { server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }

    fun stop() = server.stop()

    /**
     * A square PNG of one colour (from [name]'s hash) with [name], a word a line, across its lower
     * part in black or white, whichever reads on that colour; the centre keeps the colour.
     */
    private fun png(name: String, size: Int = 128): ByteArray {
        val rgb = name.hashCode() and 0xFFFFFF
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run {
            color = Color(rgb)
            fillRect(0, 0, size, size)
            setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
            color = if (0.2126 * (rgb shr 16) + 0.7152 * (rgb shr 8 and 255) + 0.0722 * (rgb and 255) > 128) Color.BLACK else Color.WHITE
            val lines = name.split(" ")
            var px = size * 5 / 16 / lines.size
            while (lines.any { getFontMetrics(Font(Font.SANS_SERIF, Font.BOLD, px)).stringWidth(it) > size * 7 / 8 }) px--
            font = Font(Font.SANS_SERIF, Font.BOLD, px)
            lines.forEachIndexed { i, line ->
                drawString(line, (size - fontMetrics.stringWidth(line)) / 2, size * 5 / 8 + fontMetrics.ascent + i * fontMetrics.height)
            }
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
