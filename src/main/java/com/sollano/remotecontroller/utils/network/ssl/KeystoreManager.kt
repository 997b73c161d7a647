/*
 * Keeps a file-backed Java KeyStore that holds this device's RSA identity and stored peer
 * certificates, and builds JSSE key and trust managers from it. Construction loads the keystore
 * file from app-private storage, or creates and saves an empty one if loading fails.
 * initializeKeyStore wipes every entry, makes a fresh key pair with a ten-year self-signed
 * certificate under a fixed alias, and saves. storeCertificate adds a peer certificate under an
 * alias derived from its hash code. Each change is written straight back to the file, and the
 * identity certificate is also cached as Base64 on Application.androidCert, which getCert reads
 * first.
 */
package com.sollano.remotecontroller.utils.network.ssl

import android.content.Context
import android.os.Build
import android.util.Log
import com.sollano.remotecontroller.Application
import okhttp3.internal.concurrent.TaskRunner
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.ContentSigner
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.ByteArrayInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.time.Duration
import java.time.Instant
import java.util.Base64
import java.util.Date
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * One KeyStore lives for the whole instance. store, getKeyManagers, trustManagers and
 * storeCertificate share the instance lock, while the remaining methods take no lock.
 */
class KeystoreManager(private val mContext: Context) {

    companion object {
        private const val LOG_TAG = "KeyStoreUtil"
        private const val KEYSTORE_FILENAME = "ipremote.keystore"
        private val KEYSTORE_PASSWORD = "1234567890".toCharArray()
        private const val LOCAL_IDENTITY_ALIAS = "anymote-remote"
        /**
         * %X formats the peer certificate's hashCode in uppercase hex; for example, hash 255 gives
         * anymote-server-FF.
         */
        private const val REMOTE_IDENTITY_ALIAS_PATTERN = "anymote-server-%X"
        /**
         * Builds an empty store of the platform default type, since loading from a null stream
         * starts it blank. An IOException here is rethrown as a GeneralSecurityException, which
         * load turns into an IllegalStateException.
         */
        private fun createKeyStore(): KeyStore {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            try {
                keyStore!!.load(null, KEYSTORE_PASSWORD)
            } catch (e: IOException) {
                throw GeneralSecurityException("Unable to create empty keyStore", e)
            }
            return keyStore
        }

        /**
         * Builds the subject DN from the build's product, device and model plus the caller's id.
         * For example, product P, device D, model M and id abc give CN=anymote/P/D/M/abc.
         */
        private fun getCertificateName(uniqueId: String): String {
            return "CN=anymote/" + Build.PRODUCT + "/" + Build.DEVICE + "/" + Build.MODEL + "/" + uniqueId
        }
    }

    /**
     * Runs during construction, so the file read, and possibly a write, happens on the
     * constructing thread. load returns a store or throws, which is what the !! uses below rely
     * on.
     */
    private val mKeyStore: KeyStore? = load()

    // always returns a filled keyStore or throws
    private fun load(): KeyStore? {
        var keyStore: KeyStore? = null
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        } catch (e: KeyStoreException) {
            throw IllegalStateException("Unable to get default instance of KeyStore", e)
        }
        // A missing or unreadable file is not fatal: either exception is logged at verbose level
        // and the instance is dropped, so an empty store replaces it.
        try {
            val inputStream =
                mContext.openFileInput(KeystoreManager.KEYSTORE_FILENAME)
            inputStream.use { keyStore?.load(it, KeystoreManager.KEYSTORE_PASSWORD) }
        } catch (e: IOException) {
            Log.v(KeystoreManager.LOG_TAG, "Unable open keystore file", e)
            keyStore = null
        } catch (e: GeneralSecurityException) {
            Log.v(KeystoreManager.LOG_TAG, "Unable open keystore file", e)
            keyStore = null
        }
        // Saving the new empty store at once means a later load finds a file; if the write fails,
        // store throws IllegalStateException.
        if (keyStore == null) {
            try {
                keyStore = KeystoreManager.createKeyStore()
            } catch (e: GeneralSecurityException) {
                throw IllegalStateException("Unable to create identity KeyStore", e)
            }
            this.store(keyStore)
        }
        return keyStore
    }

    /**
     * Reports whether the local identity alias exists, which is true once initializeKeyStore has
     * succeeded. A missing alias is logged as an error, and a KeyStoreException is logged and
     * returns false.
     */
    fun hasServerIdentityAlias(): Boolean {
        try {
            if (!mKeyStore!!.containsAlias(KeystoreManager.LOCAL_IDENTITY_ALIAS)) {
                Log.e(
                    KeystoreManager.LOG_TAG,
                    "Key store missing identity for " + KeystoreManager.LOCAL_IDENTITY_ALIAS
                )
                return false
            }
            return true
        } catch (e: KeyStoreException) {
            Log.e(KeystoreManager.LOG_TAG, "Key store exception occurred", e)
            return false
        }
    }

    /**
     * Caches the certificate's encoded bytes as a Base64 string on the application object, so
     * getCert can rebuild it without reading the keystore.
     */
    fun setCert(cert: Certificate) {
        Application.androidCert =
            Base64.getEncoder().encode(cert.encoded).toString(Charsets.UTF_8)
    }

    fun getCert(): Certificate {
        // androidCert is set only when the identity is made, so an identity stored earlier is read back.
        Application.androidCert ?: return mKeyStore!!.getCertificate(KeystoreManager.LOCAL_IDENTITY_ALIAS)
        // Decodes the cached Base64 back to bytes and parses them as X.509, reversing setCert.
        val cf = CertificateFactory.getInstance("X.509")
        val cert =
            Base64.getDecoder().decode(Application.androidCert?.toByteArray(Charsets.UTF_8))
        return cf.generateCertificate(ByteArrayInputStream(cert))
    }

    /**
     * Replaces any existing identity. Clearing first removes the old key and every stored peer
     * certificate as well.
     */
    fun initializeKeyStore(id: String) {
        clearKeyStore()
        try {
            Log.v(KeystoreManager.LOG_TAG, "Generating key pair ...")
            // The generator is never initialized, so the key uses the provider's default RSA key
            // size.
            val keyPairGen = KeyPairGenerator.getInstance("RSA")
            val keyPair = keyPairGen!!.generateKeyPair()
            Log.v(KeystoreManager.LOG_TAG, "Generating certificate ...")
            val name = KeystoreManager.getCertificateName(id)
            val certificate = generateSelfSignedCertificate(keyPair, name)
            val chain = arrayOf<Certificate>(certificate)
            Log.v(KeystoreManager.LOG_TAG, "Adding key to keystore  ...")
            // The one-certificate chain binds the private key to its self-signed certificate under
            // the fixed local alias.
            mKeyStore!!.setKeyEntry(
                KeystoreManager.LOCAL_IDENTITY_ALIAS,
                keyPair.private, null,
                chain
            )
            Log.d(KeystoreManager.LOG_TAG, "Key added!")
        } catch (e: GeneralSecurityException) {
            throw IllegalStateException("Unable to create identity KeyStore", e)
        }
        // Until this write, the file holds the emptied store that clearKeyStore saved.
        this.store(mKeyStore)
    }

    /**
     * Using the same name as subject and issuer makes the certificate self-signed. Validity runs
     * from now for 3650 days, and the serial is the current epoch milliseconds, so two
     * certificates made in the same millisecond share a serial.
     */
    private fun generateSelfSignedCertificate(keyPair: KeyPair, distName: String): X509Certificate {
        val currentTime = Instant.now()
        val notBefore: Date = Date.from(currentTime)
        val notAfter: Date = Date.from(currentTime.plus(Duration.ofDays(3650)))
        val x500Name = X500Name(distName)
        val certificateBuilder: X509v3CertificateBuilder =
            JcaX509v3CertificateBuilder(
                x500Name,
                BigInteger.valueOf(currentTime.toEpochMilli()),
                notBefore,
                notAfter,
                x500Name,
                keyPair.public
            )
        val signer: ContentSigner =
            JcaContentSignerBuilder("SHA256WithRSA").build(keyPair.private)
        // Converting through the BouncyCastle provider yields a standard X509Certificate that the
        // keystore can hold.
        val certificate = JcaX509CertificateConverter()
            .setProvider(BouncyCastleProvider())
            .getCertificate(certificateBuilder.build(signer))
        // Each new identity also refreshes the cached Base64 copy that getCert prefers.
        setCert(certificate)
        return certificate
    }

    /**
     * Overwrites the whole file in private mode. use closes the stream even when the write throws,
     * and any failure surfaces as an IllegalStateException.
     */
    private fun store(keyStore: KeyStore?) {
        try {
            val outputStream: FileOutputStream =
                mContext.openFileOutput(KeystoreManager.KEYSTORE_FILENAME, Context.MODE_PRIVATE)
            outputStream.use { keyStore!!.store(it, KeystoreManager.KEYSTORE_PASSWORD) }
        } catch (e: IOException) {
            throw IllegalStateException("Unable to store keyStore", e)
        } catch (e: GeneralSecurityException) {
            throw IllegalStateException("Unable to store keyStore", e)
        }
    }

    @Synchronized
    fun store() {
        store(mKeyStore)
    }

    /**
     * KeyManagerFactory takes its private key entries from this store, so these managers can offer
     * the local identity during a TLS handshake.
     */
    @Synchronized
    fun getKeyManagers(): Array<KeyManager> {
        if (mKeyStore == null) {
            throw NullPointerException("null mKeyStore")
        }
        val factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        factory.init(mKeyStore, "".toCharArray())
        return factory.keyManagers
    }

    /**
     * Built fresh on each access, so the managers reflect the certificate entries in the store at
     * that moment.
     */
    @get:Synchronized
    val trustManagers: Array<TrustManager>
        get() {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(mKeyStore)
            return factory.trustManagers
        }

    /**
     * Replaces any entry with the same hash-derived alias, then saves the file; the nested
     * synchronized store() re-enters the lock this thread already holds. A KeyStoreException is
     * only logged, so the certificate then goes unstored and the caller is not told.
     */
    @Synchronized
    fun storeCertificate(peerCert: Certificate) {
        try {
            val certAlias: String = String.format(
                KeystoreManager.REMOTE_IDENTITY_ALIAS_PATTERN,
                peerCert.hashCode()
            )
            if (mKeyStore!!.containsAlias(certAlias)) {
                Log.w(KeystoreManager.LOG_TAG, "Deleting existing entry for $certAlias")
                mKeyStore.deleteEntry(certAlias)
            }
            Log.i(KeystoreManager.LOG_TAG, "Adding cert to keystore: $certAlias")
            mKeyStore.setCertificateEntry(certAlias, peerCert)
            this.store()
        } catch (e: KeyStoreException) {
            Log.e(KeystoreManager.LOG_TAG, "Storing cert failed", e)
        }
    }

    /**
     * Deletes entries while walking the alias enumeration. If a KeyStoreException stops the walk,
     * the remaining aliases stay, but the store is still written to the file.
     */
    private fun clearKeyStore() {
        try {
            val aliases = mKeyStore!!.aliases()
            while (aliases.hasMoreElements()) {
                val alias = aliases.nextElement()
                Log.v(KeystoreManager.LOG_TAG, "Deleting alias: $alias")
                mKeyStore.deleteEntry(alias)
            }
        } catch (e: KeyStoreException) {
            Log.e(KeystoreManager.LOG_TAG, "Clearing certificates failed", e)
        }
        this.store()
    }

    fun defineNoOpTrustManager(): Array<TrustManager> {
        return arrayOf(
            object : X509TrustManager {
                override fun checkClientTrusted(
                    chain: Array<X509Certificate?>?,
                    authType: String?
                ) {
                    TaskRunner.Companion.logger.severe("Assuming client certificate is valid")
                }

                override fun checkServerTrusted(
                    chain: Array<X509Certificate?>?,
                    authType: String?
                ) {
                    TaskRunner.Companion.logger.severe("Assuming server certificate is valid")
                }

                override fun getAcceptedIssuers(): Array<X509Certificate?>? {
                    return arrayOfNulls(0)
                }
            })
    }
}
