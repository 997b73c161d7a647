/*
 * Builds the Retrofit FireTVInterface for a Fire TV's address and caches it in the companion until
 * a different address is requested. trustAllClient supplies the OkHttp client, whose TLS setup
 * uses KeystoreManager's trust managers and accepts any host name. That client also routes calls
 * through RetrofitClient's connection interceptor.
 */
package com.sollano.remotecontroller.utils.network.controllers

import com.google.gson.GsonBuilder
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.network.interfaces.FireTVInterface
import com.sollano.remotecontroller.utils.network.ssl.KeystoreManager
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The Fire TV REST client: HTTPS on port 8080 with the TV's self-signed certificate trusted.
 * Network failures come back as 400 answers (RetrofitClient's interceptor), not exceptions.
 */
class FireTVRetrofitClient {
    companion object {
        private var instance: FireTVInterface? = null
        private var lastIp: String? = null

        /**
         * Synchronized on the companion, so two threads asking at once cannot both build a client
         * or read instance and lastIp mid-update.
         */
        @Synchronized fun getInstance(ipAddress: String): FireTVInterface {
            // Asking for address a twice reuses one build. Asking for b rebuilds, and asking for a
            // again rebuilds once more.
            if (instance == null || lastIp != ipAddress) {
                lastIp = ipAddress
                instance = Retrofit.Builder().client(trustAllClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl("https://$ipAddress:8080/")
                    .build()
                    .create(FireTVInterface::class.java)
            }
            // Cannot be null here, since the branch above fills instance whenever it was null.
            return instance!!
        }

        /** Also used by VizioTVClient: TVs serve self-signed certificates for their own address. */
        fun trustAllClient(): OkHttpClient {
            val trustManagers = KeystoreManager(Application.instance).defineNoOpTrustManager()
            val sslContext = SSLContext.getInstance("TLS").apply { init(null, trustManagers, SecureRandom()) }
            return OkHttpClient.Builder().cache(null)
                .sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
                .hostnameVerifier { _, _ -> true }
                .addInterceptor(RetrofitClient.NetworkConnectionInterceptor(Application.instance))
                .build()
        }
    }
}
