package com.sollano.remotecontroller.utils.network.ssl

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream

/**
 * The Android TV Remote wire format: protobuf messages, each behind its varint length. Only the
 * encodings the pairing and remote channels use are here.
 */
object GoogleTVRequest {
    /** Hex of a RemoteMessage, either case, to its bytes behind the varint length prefix. */
    fun encodeMessage(hex: String): ByteArray = frame(bytes(hex))

    /** The hex of the text's UTF-8 bytes, for the message bodies the controller writes as hex. */
    fun decodeMessage(text: String): String =
        text.toByteArray(Charsets.UTF_8).joinToString("") { "%02x".format(it) }

    fun bytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    fun frame(body: ByteArray): ByteArray = varint(body.size.toLong()) + body

    /** A length-delimited field (string, bytes or nested message). */
    fun field(number: Int, value: ByteArray) = varint((number shl 3 or 2).toLong()) + frame(value)

    fun field(number: Int, value: String) = field(number, value.toByteArray(Charsets.UTF_8))

    /** A varint field (int32, enum). */
    fun field(number: Int, value: Long) = varint((number shl 3).toLong()) + varint(value)

    /** The next framed message, or null at the end of the stream. */
    fun read(input: InputStream): ByteArray? {
        val first = input.read()
        if (first < 0) return null
        val size = if (first < 0x80) first.toLong() else (first and 0x7f).toLong() or (readVarint(input) shl 7)
        return ByteArray(size.toInt()).also { DataInputStream(input).readFully(it) }
    }

    /** The top-level fields of one message: varints as Long, length-delimited fields as ByteArray. */
    fun fields(message: ByteArray): Map<Int, Any> {
        val input = ByteArrayInputStream(message)
        val fields = mutableMapOf<Int, Any>()
        while (input.available() > 0) {
            val key = readVarint(input)
            fields[(key shr 3).toInt()] = when ((key and 7).toInt()) {
                0 -> readVarint(input)
                2 -> ByteArray(readVarint(input).toInt()).also { DataInputStream(input).readFully(it) }
                else -> throw IOException("Unsupported wire type in $key")
            }
        }
        return fields
    }

    private fun readVarint(input: InputStream): Long {
        var value = 0L
        var shift = 0
        while (true) {
            val b = input.read()
            if (b < 0) throw EOFException()
            value = value or ((b and 0x7f).toLong() shl shift)
            if (b < 0x80) return value
            shift += 7
        }
    }

    private fun varint(value: Long): ByteArray {
        val out = ByteArrayOutputStream()
        var v = value
        while (v >= 0x80) {
            out.write(((v and 0x7f) or 0x80).toInt())
            v = v ushr 7
        }
        out.write(v.toInt())
        return out.toByteArray()
    }
}
