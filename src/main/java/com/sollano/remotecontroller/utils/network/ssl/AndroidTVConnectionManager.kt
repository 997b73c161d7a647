package com.sollano.remotecontroller.utils.network.ssl

import android.os.Build
import android.util.Log
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.connection.AndroidTVController
import com.sollano.remotecontroller.utils.network.ssl.GoogleTVRequest.field
import java.io.IOException
import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread

/**
 * Android TV Remote (protocol v2) link to one TV. Pairing runs over TLS on config.pairingPort with
 * this app's client certificate (KeystoreManager); the TV then accepts that certificate on the
 * remote channel, config.googletvPort, which carries the controller's RemoteMessages and is opened
 * only to the TV certificate stored at pairing. Statuses
 * arrive on a background thread.
 */
class AndroidTVConnectionManager(private val config: GoogleTVConfiguration) {
    companion object {
        private const val LOG_TAG = "SslUtil"
        private const val TIMEOUT = 10_000
        private const val PROTOCOL_VERSION = 2L
        private const val STATUS_OK = 200L
        private const val ENCODING_HEXADECIMAL = 3L
        private const val PIN_LENGTH = 6L
        private const val ROLE_INPUT = 1L
        // Features announced in remote_configure: ping, key, IME, power, volume and app links.
        private const val FEATURES = 622L
    }

    private val keystore = KeystoreManager(Application.instance)
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "GoogleTV").apply { isDaemon = true } }
    private val queue = LinkedBlockingQueue<GoogleTVCommand>()
    private var listener: ((ConnectionStatus) -> Unit)? = null
    private var pairing: SSLSocket? = null
    @Volatile private var remote: SSLSocket? = null
    @Volatile private var loggedIn = false
    @Volatile private var disposed = false

    // Writes queued commands one at a time, config.delay apart; commands without a channel are dropped.
    private val writer = thread(name = "GoogleTVWriter", isDaemon = true) {
        try {
            while (!disposed) {
                val command = queue.take()
                try {
                    remote?.let { write(it, command.message) }
                } catch (e: IOException) {
                    Log.d(LOG_TAG, "Command not sent: ${e.message}")
                }
                Thread.sleep(config.delay.toLong())
            }
        } catch (e: InterruptedException) {
            Log.d(LOG_TAG, "Writer stopped")
        }
    }

    /** Registers the listener and connects: straight to the remote channel if the TV knows us, else pairing. */
    fun setConnectionStatus(listener: (ConnectionStatus) -> Unit) {
        this.listener = listener
        step {
            if (!keystore.hasServerIdentityAlias()) {
                keystore.initializeKeyStore(AndroidTVController.getUniqueId())
            }
            if (!openRemote()) {
                val socket = open(config.pairingPort).also { pairing = it }
                exchange(socket, 10, field(1, Application.instance.packageName) + field(2, Build.MODEL))
                emit(ConnectionStatus.OpenPin)
            }
        }
    }

    /** Agrees on a 6-digit hexadecimal code entered on this side, which makes the TV show it. */
    fun sendPinMessage() = step {
        val encoding = field(1, ENCODING_HEXADECIMAL) + field(2, PIN_LENGTH)
        val socket = pairing ?: throw IOException("Not pairing")
        exchange(socket, 20, field(1, encoding) + field(3, ROLE_INPUT))
        exchange(socket, 30, field(1, encoding) + field(2, ROLE_INPUT))
    }

    /** Proves the PIN with the secret of both certificates; the TV then opens the remote channel. */
    fun sendPin(pin: String) = step {
        val socket = pairing ?: throw IOException("Not pairing")
        val peer = socket.session.peerCertificates
        val digest = MessageDigest.getInstance("SHA-256")
        for (cert in listOf(keystore.getCert(), peer[0])) {
            val key = (cert as X509Certificate).publicKey as RSAPublicKey
            digest.update(unsigned(key.modulus))
            digest.update(unsigned(key.publicExponent))
        }
        digest.update(GoogleTVRequest.bytes(pin.trim().drop(2)))
        exchange(socket, 40, field(1, digest.digest()))
        Application.peerCert = peer
        keystore.storeCertificate(peer[0])
        socket.close()
        pairing = null
        if (!openRemote()) throw IOException("Remote channel refused after pairing")
    }

    fun sendCommand(command: GoogleTVCommand) {
        queue.add(command)
    }

    /** Drops the commands not yet written. */
    fun stopMessaging() = queue.clear()

    fun getLoggedIn(): Boolean = loggedIn

    /** Re-opens the remote channel with the paired identity, up to config.reconnect tries. */
    fun reconnect() = step {
        remote?.close()
        for (i in 1..config.reconnect) {
            if (openRemote()) return@step
            Thread.sleep(config.delay.toLong())
        }
        throw IOException("Remote channel refused")
    }

    fun dispose() {
        disposed = true
        listener = null
        loggedIn = false
        // Closing a TLS socket writes to it, which is kept off the calling (main) thread.
        val sockets = listOfNotNull(pairing, remote)
        thread(isDaemon = true) { sockets.forEach { it.close() } }
        worker.shutdownNow()
        writer.interrupt()
    }

    /** Runs a step on the worker thread, one after another; any failure reports Cancel. */
    private fun step(block: () -> Unit) {
        if (disposed) return
        worker.execute {
            try {
                block()
            } catch (e: Exception) {
                Log.e(LOG_TAG, "Android TV connection failed", e)
                emit(ConnectionStatus.Cancel)
            }
        }
    }

    private fun emit(status: ConnectionStatus) {
        if (!disposed) listener?.invoke(status)
    }

    private fun open(port: Int): SSLSocket {
        val context = SSLContext.getInstance("TLS")
        // Pairing proves the TV's certificate through the PIN; the remote channel trusts only the stored ones.
        val trust = if (port == config.pairingPort) keystore.defineNoOpTrustManager() else keystore.trustManagers
        context.init(keystore.getKeyManagers(), trust, SecureRandom())
        return (context.socketFactory.createSocket() as SSLSocket).apply {
            try {
                connect(InetSocketAddress(config.ipAddress, port), TIMEOUT)
                soTimeout = TIMEOUT
                startHandshake()
            } catch (e: Exception) {
                close()
                throw e
            }
        }
    }

    /** Sends one pairing message and reads the TV's answer, which must carry status OK. */
    private fun exchange(socket: SSLSocket, number: Int, body: ByteArray): Map<Int, Any> {
        write(socket, GoogleTVRequest.frame(field(1, PROTOCOL_VERSION) + field(2, STATUS_OK) + field(number, body)))
        val answer = GoogleTVRequest.fields(GoogleTVRequest.read(socket.inputStream) ?: throw IOException("TV closed pairing"))
        if (answer[2] != STATUS_OK) throw IOException("Pairing refused with status ${answer[2]}")
        return answer
    }

    /** The TV opens the remote channel with its remote_configure; one that does not know us closes it. */
    private fun openRemote(): Boolean {
        val socket = try {
            open(config.googletvPort).also {
                try {
                    answer(it, GoogleTVRequest.read(it.inputStream) ?: throw IOException("Closed"))
                } catch (e: IOException) {
                    it.close()
                    throw e
                }
            }
        } catch (e: IOException) {
            Log.d(LOG_TAG, "Remote channel not open: ${e.message}")
            return false
        }
        socket.soTimeout = 0
        remote = socket
        loggedIn = true
        thread(name = "GoogleTVReader", isDaemon = true) {
            try {
                while (true) answer(socket, GoogleTVRequest.read(socket.inputStream) ?: break)
            } catch (e: IOException) {
                Log.d(LOG_TAG, "Remote channel closed: ${e.message}")
            }
            if (remote == socket) loggedIn = false
        }
        emit(ConnectionStatus.Success)
        return true
    }

    /** Answers the TV's remote_configure and remote_set_active in kind, and its pings. */
    private fun answer(socket: SSLSocket, message: ByteArray) {
        val fields = GoogleTVRequest.fields(message)
        val reply = when {
            1 in fields -> field(1, field(1, FEATURES) + field(2, field(1, Build.MODEL) + field(2, Build.MANUFACTURER) +
                field(3, 1L) + field(4, "1") + field(5, Application.instance.packageName) + field(6, "1")))
            2 in fields -> field(2, field(1, FEATURES))
            8 in fields -> field(9, field(1, GoogleTVRequest.fields(fields[8] as ByteArray)[1] as Long? ?: 0L))
            else -> return
        }
        write(socket, GoogleTVRequest.frame(reply))
    }

    private fun write(socket: SSLSocket, bytes: ByteArray) {
        try {
            synchronized(socket) { socket.outputStream.apply { write(bytes); flush() } }
        } catch (e: IOException) {
            if (socket == remote) loggedIn = false
            throw e
        }
    }

    private fun unsigned(value: BigInteger) = value.toByteArray().let { if (it[0] == 0.toByte() && it.size > 1) it.copyOfRange(1, it.size) else it }
}
