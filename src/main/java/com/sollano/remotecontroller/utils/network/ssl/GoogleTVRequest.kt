package com.sollano.remotecontroller.utils.network.ssl

object GoogleTVRequest {
    /** Hex of a RemoteMessage, either case, to its bytes behind the varint length prefix. */
    fun encodeMessage(hex: String): ByteArray {
        val body = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        return frame(body)
    }

    /** The hex of the text's UTF-8 bytes, for the message bodies the controller writes as hex. */
    fun decodeMessage(text: String): String =
        text.toByteArray(Charsets.UTF_8).joinToString("") { "%02x".format(it) }

    fun frame(body: ByteArray): ByteArray = varint(body.size.toLong()) + body

    fun varint(value: Long): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var v = value
        while (v >= 0x80) {
            out.write(((v and 0x7f) or 0x80).toInt())
            v = v ushr 7
        }
        out.write(v.toInt())
        return out.toByteArray()
    }
}
