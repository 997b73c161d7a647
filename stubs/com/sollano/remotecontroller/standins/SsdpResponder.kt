package com.sollano.remotecontroller.standins

import fi.iki.elonen.NanoHTTPD
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import kotlin.concurrent.thread

/**
 * Stand-in TVs' discovery side (a device, not rebuilt): answers SSDP M-SEARCH on its TV's own
 * loopback address (port 1900) for the search targets that TV offers, and serves the TV's UPnP
 * device description over HTTP on the same address.
 */
class SsdpResponder(
    private val address: String,
    private val searchTargets: List<String>,
    friendlyName: String,
    manufacturer: String,
    modelName: String,
    modelNumber: String,
) {
    private val udn = "uuid:stand-in-$address"
    private val description = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>" +
        "<friendlyName>$friendlyName</friendlyName><manufacturer>$manufacturer</manufacturer>" +
        "<modelName>$modelName</modelName><modelNumber>$modelNumber</modelNumber><UDN>$udn</UDN></device></root>"
    private val http = object : NanoHTTPD(address, 0) {
        override fun serve(session: IHTTPSession): Response =
            newFixedLengthResponse(Response.Status.OK, "text/xml", description)
    }
    private var socket: DatagramSocket? = null

    fun start() {
        http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        val udp = DatagramSocket(InetSocketAddress(address, PORT)).also { socket = it }
        thread(isDaemon = true, name = "ssdp-$address") {
            val buffer = ByteArray(4096)
            while (true) {
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    udp.receive(packet)
                } catch (e: IOException) {
                    break
                }
                val search = String(buffer, 0, packet.length)
                if (!search.startsWith("M-SEARCH")) continue
                val st = search.lines().firstOrNull { it.startsWith("ST:", true) }?.substring(3)?.trim()
                for (target in searchTargets.filter { st == it || st == "ssdp:all" }) {
                    val answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n" +
                        "LOCATION: http://$address:${http.listeningPort}/description.xml\r\n" +
                        "ST: $target\r\nUSN: $udn::$target\r\n\r\n").toByteArray()
                    runCatching { udp.send(DatagramPacket(answer, answer.size, packet.socketAddress)) } // closed by stop()
                }
            }
        }
    }

    fun stop() {
        socket?.close()
        http.stop()
    }

    companion object {
        const val PORT = 1900
        /** Search targets: a webOS TV's, and DIAL's (which most other TVs offer). */
        const val WEBOS = "urn:lge-com:service:webos-second-screen:1"
        const val DIAL = "urn:dial-multiscreen-org:service:dial:1"
    }
}
