/*
 * start accepts on one daemon thread and serves each socket on another. serve reads the handshake,
 * replies with switchingProtocols and then loops in readFrames until the stream ends, when it
 * drops the Connection.
 */
package com.sollano.remotecontroller.standins

import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Stand-in TVs' WebSocket side: a minimal RFC 6455 server (handshake, text frames, client masking,
 * ping and close) on a TV's loopback address and port; each text message goes to onText.
 */
class StandInWebSocketServer(
    private val address: String,
    private val port: Int,
    private val onText: (Connection, String) -> Unit,
) {
    class Connection(val path: String, private val socket: Socket) {
        private val output = socket.getOutputStream()

        fun send(text: String) = frame(0x1, text.toByteArray())

        @Synchronized
        internal fun frame(opcode: Int, data: ByteArray) {
            try {
                writeFrame(output, opcode, data)
            } catch (e: IOException) {
                close()
            }
        }

        fun close() = socket.close()
    }

    private var server: ServerSocket? = null
    private val connections = CopyOnWriteArrayList<Connection>()

    fun start() {
        val listening = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress(address, port)) }
        server = listening
        thread(isDaemon = true, name = "ws-$address:$port") {
            while (true) {
                val socket = try { listening.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { serve(socket) }
            }
        }
    }

    /** Drops every client, as a TV that powers off does. */
    fun disconnectAll() = connections.forEach { it.close() }

    fun stop() {
        server?.close()
        disconnectAll()
    }

    private fun serve(socket: Socket) = socket.use {
        val input = DataInputStream(socket.getInputStream().buffered())
        val request = generateSequence { readHttpLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        val key = request.firstOrNull { it.startsWith("Sec-WebSocket-Key:", true) }?.substringAfter(':')?.trim() ?: return@use
        socket.getOutputStream().write(switchingProtocols(key))
        val connection = Connection(request.first().split(" ")[1], socket)
        connections += connection
        try {
            readFrames(input) { opcode, data ->
                when (opcode) {
                    0x1 -> { onText(connection, String(data)); true }
                    0x8 -> { connection.frame(0x8, data); false }
                    0x9 -> { connection.frame(0xA, data); true }
                    else -> true
                }
            }
        } catch (e: IOException) {
            // The client went away.
        } finally {
            connections -= connection
        }
    }
}

/** The server's answer to a WebSocket handshake with this Sec-WebSocket-Key. */
internal fun switchingProtocols(key: String): ByteArray {
    val accept = Base64.getEncoder().encodeToString(
        MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
    return ("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\n" +
        "Connection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n").toByteArray()
}

/** Reads a client's frames (unmasking them) until onFrame returns false or the stream ends. */
internal fun readFrames(input: DataInputStream, onFrame: (opcode: Int, data: ByteArray) -> Boolean) {
    while (true) {
        val head = input.read()
        if (head < 0) return
        val second = input.read()
        val length = when (val short = second and 0x7f) {
            126 -> input.readUnsignedShort()
            127 -> input.readLong().toInt()
            else -> short
        }
        val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
        val data = ByteArray(length).also { input.readFully(it) }
        for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
        // Each frame is passed on by itself, and the callers here ignore continuation frames
        // (opcode 0). RFC 6455 instead has fragments joined into one message.
        if (!onFrame(head and 0x0f, data)) return
    }
}

internal fun writeFrame(output: OutputStream, opcode: Int, data: ByteArray) {
    output.write(0x80 or opcode)
    when {
        data.size < 126 -> output.write(data.size)
        data.size < 65536 -> output.write(byteArrayOf(126, (data.size shr 8).toByte(), data.size.toByte()))
        else -> output.write(byteArrayOf(127, 0, 0, 0, 0) + ByteArray(4) { (data.size shr (24 - 8 * it)).toByte() })
    }
    output.write(data)
    output.flush()
}

internal fun readHttpLine(input: DataInputStream): String? {
    val line = StringBuilder()
    while (true) {
        val c = input.read()
        if (c < 0) return if (line.isEmpty()) null else line.toString()
        if (c == '\n'.code) return line.toString().trimEnd('\r')
        line.append(c.toChar())
    }
}
