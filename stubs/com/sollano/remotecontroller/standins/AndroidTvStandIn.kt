/*
 * Unlike a real TV, this stub prints its PIN instead of showing it on a screen, and keeps paired
 * certificates only in memory, so each new instance forgets every client paired before.
 */
package com.sollano.remotecontroller.standins

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.InputStream
import java.math.BigInteger
import java.net.InetAddress
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLServerSocket
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import kotlin.concurrent.thread

/**
 * Stand-in Android TV (a device, not rebuilt): the Android TV Remote v2 pairing and remote servers
 * over TLS on its own loopback address, with a self-signed certificate made at start. It shows
 * (logs, and holds in [pin]) a PIN, checks the client's secret against its own, lets paired client
 * certificates onto the remote channel, runs the configure/ping exchange there and records each
 * key, text and app link it receives.
 */
class AndroidTvStandIn(val host: String = "127.0.0.7", val pairingPort: Int = 6467, val remotePort: Int = 6466) {
    /** Key code to direction (1 press, 2 release, 3 short) of each key message. */
    val keys = CopyOnWriteArrayList<Pair<Int, Int>>()
    val text = StringBuffer()
    val appLinks = CopyOnWriteArrayList<String>()
    /** The PIN shown for the pairing in progress. */
    @Volatile var pin: String? = null
    /** The value of the last ping the client answered. */
    @Volatile var pingAnswered = 0L
    private val paired = ConcurrentHashMap.newKeySet<Certificate>()
    /**
     * Each instance makes a fresh key pair and a one-day self-signed certificate, where a real TV
     * keeps its own, so a client that stored the earlier certificate meets a new one.
     */
    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val cert: X509Certificate = JcaX509CertificateConverter().getCertificate(
        JcaX509v3CertificateBuilder(
            X500Name("CN=$host"), BigInteger.ONE, Date(), Date(System.currentTimeMillis() + 86_400_000L),
            X500Name("CN=$host"), keyPair.public
        ).build(JcaContentSignerBuilder("SHA256WithRSA").build(keyPair.private))
    )
    private var servers = emptyList<SSLServerSocket>()

    private val ssdp = SsdpResponder(host, listOf(SsdpResponder.DIAL), "Stand-in Android TV", "Google", "ATV", "1")

    fun start(): AndroidTvStandIn {
        ssdp.start()
        val store = KeyStore.getInstance("PKCS12").apply { load(null); setKeyEntry("tv", keyPair.private, PASSWORD, arrayOf(cert)) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, PASSWORD) }
        // Any client certificate is taken; the remote channel then admits only paired ones.
        val anyClient = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
        }
        val context = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, arrayOf(anyClient), SecureRandom()) }
        servers = listOf(pairingPort, remotePort).map { port ->
            (context.serverSocketFactory.createServerSocket(port, 50, InetAddress.getByName(host)) as SSLServerSocket)
                .apply { needClientAuth = true }
        }
        servers.forEachIndexed { i, server ->
            thread(isDaemon = true) {
                while (!server.isClosed) {
                    val socket = try { server.accept() as SSLSocket } catch (e: Exception) { break }
                    thread(isDaemon = true) { runCatching { socket.use { if (i == 0) pair(it) else remote(it) } } }
                }
            }
        }
        return this
    }

    fun stop() { servers.forEach { it.close() }; ssdp.stop() }

    private fun pair(socket: SSLSocket) {
        val client = socket.session.peerCertificates[0] as X509Certificate
        var secret: ByteArray? = null
        while (true) {
            val message = parse(read(socket.inputStream) ?: return)
            var status = 200L
            val reply = when {
                10 in message -> field(11, field(1, "Stand-in Android TV".toByteArray()))
                20 in message -> field(20, field(1, field(1, 3L) + field(2, 6L)) + field(3, 1L))
                30 in message -> {
                    val nonce = ByteArray(2).also { SecureRandom().nextBytes(it) }
                    secret = secretOf(client, nonce)
                    pin = "%02X".format(secret!![0]) + nonce.joinToString("") { "%02X".format(it) }
                    println("Stand-in Android TV $host shows PIN $pin")
                    field(31, ByteArray(0))
                }
                40 in message && parse(message[40] as ByteArray)[1].let { it is ByteArray && it.contentEquals(secret) } -> {
                    paired += client
                    field(41, field(1, secret!!))
                }
                else -> { status = if (40 in message) 402L else 400L; ByteArray(0) }
            }
            write(socket, field(1, 2L) + field(2, status) + reply)
            if (status != 200L) return
        }
    }

    /** SHA-256 of the client's and this TV's RSA modulus and exponent, then the PIN's nonce. */
    private fun secretOf(client: X509Certificate, nonce: ByteArray): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        for (key in listOf(client.publicKey, cert.publicKey).map { it as RSAPublicKey }) {
            for (n in listOf(key.modulus, key.publicExponent)) digest.update(n.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
        }
        return digest.digest(nonce)
    }

    private fun remote(socket: SSLSocket) {
        if (socket.session.peerCertificates[0] !in paired) return
        write(socket, field(1, field(1, 622L) + field(2, field(1, "Stand-in".toByteArray()))))
        var ping = 0L
        while (true) {
            val message = parse(read(socket.inputStream) ?: return)
            // Any other message goes unanswered, and this stub never sends state of its own, such
            // as the volume level a real TV reports.
            when {
                1 in message -> {
                    write(socket, field(2, field(1, 622L)))
                    // A real TV repeats its ping on a timer; here exactly one ping follows each
                    // configure message, so pingAnswered changes only after that exchange.
                    write(socket, field(8, field(1, ++ping)))
                }
                9 in message -> pingAnswered = parse(message[9] as ByteArray)[1] as Long
                10 in message -> parse(message[10] as ByteArray).let { keys += (it[1] as Long).toInt() to (it[2] as Long).toInt() }
                21 in message -> {
                    val edit = parse(parse(parse(message[21] as ByteArray)[3] as ByteArray)[2] as ByteArray)
                    text.append(String(edit[3] as ByteArray))
                }
                90 in message -> appLinks += String(parse(message[90] as ByteArray)[1] as ByteArray)
            }
        }
    }

    private companion object {
        val PASSWORD = "standin".toCharArray()

        fun varint(value: Long): ByteArray {
            val out = ByteArrayOutputStream()
            var v = value
            while (v >= 0x80) { out.write((v and 0x7f or 0x80).toInt()); v = v ushr 7 }
            out.write(v.toInt())
            return out.toByteArray()
        }

        fun readVarint(input: InputStream): Long? {
            var value = 0L
            var shift = 0
            while (true) {
                val b = input.read().takeIf { it >= 0 } ?: return null
                value = value or ((b and 0x7f).toLong() shl shift)
                if (b < 0x80) return value
                shift += 7
            }
        }

        fun field(number: Int, value: Long) = varint((number shl 3).toLong()) + varint(value)
        fun field(number: Int, value: ByteArray) = varint((number shl 3 or 2).toLong()) + varint(value.size.toLong()) + value

        fun read(input: InputStream): ByteArray? =
            readVarint(input)?.let { size -> ByteArray(size.toInt()).also { DataInputStream(input).readFully(it) } }

        fun write(socket: SSLSocket, message: ByteArray) = socket.outputStream.run { write(varint(message.size.toLong()) + message); flush() }

        /** Top-level fields: varints as Long, length-delimited ones as ByteArray. */
        fun parse(message: ByteArray): Map<Int, Any> {
            val input = ByteArrayInputStream(message)
            val fields = mutableMapOf<Int, Any>()
            while (true) {
                val key = readVarint(input) ?: return fields
                fields[(key shr 3).toInt()] = if (key and 7 == 0L) readVarint(input)!!
                else ByteArray(readVarint(input)!!.toInt()).also { DataInputStream(input).readFully(it) }
            }
        }
    }
}
