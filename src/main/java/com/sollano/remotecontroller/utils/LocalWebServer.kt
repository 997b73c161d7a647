package com.sollano.remotecontroller.utils

import fi.iki.elonen.SimpleWebServer
import java.io.File
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Serves the files of rootDir by name. The system property remote.cast.host, when set, is the one
 * address it binds and names in its URLs; unset, it binds every address and names the first
 * non-loopback IPv4.
 */
class LocalWebServer(
    private val rootDir: File,
    private val port: Int = 8080,
    private val host: String? = System.getProperty("remote.cast.host"),
) {
    private var server: SimpleWebServer? = null
    @Throws(IOException::class)
    fun start() {
        // Calling start again keeps the running server and does not rebind the port.
        if (server == null) {
            server = SimpleWebServer(
                /* host = */ host,
                /* port = */ port,
                /* wwwroot = */ rootDir,
                /* quiet = */ false,
            ).also { it.start() }
        }
    }
    fun stop() {
        server?.stop()
        server = null
    }
    fun baseUrl(): String = "http://${host ?: localIpV4()}:$port/"
    /**
     * First non-loopback IPv4 found; falls back to loopback, which other devices cannot reach.
     */
    private fun localIpV4(): String {
        NetworkInterface.getNetworkInterfaces().asSequence().forEach { nif ->
            nif.inetAddresses.asSequence().forEach { addr ->
                if (!addr.isLoopbackAddress && addr is Inet4Address) {
                    return addr.hostAddress ?: "127.0.0.1"
                }
            }
        }
        return "127.0.0.1"
    }
}
