package com.sollano.remotecontroller.utils.network.controllers

import com.google.gson.GsonBuilder
import com.sollano.remotecontroller.utils.network.interfaces.VizioTVInterface
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Vizio SmartCast client: HTTPS on port 7345 with the TV's self-signed certificate trusted.
 * Network failures come back as 400 answers (RetrofitClient's interceptor), not exceptions.
 */
class VizioTVClient {
    companion object {
        private var instance: VizioTVInterface? = null
        private var lastIp: String? = null

        @Synchronized fun getInstance(ipAddress: String): VizioTVInterface {
            if (instance == null || lastIp != ipAddress) {
                lastIp = ipAddress
                instance = Retrofit.Builder().client(FireTVRetrofitClient.trustAllClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .baseUrl("https://$ipAddress:7345/")
                    .build()
                    .create(VizioTVInterface::class.java)
            }
            return instance!!
        }
    }
}
