package com.connectsdk.discovery

import android.content.Context

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): finds TVs on the network.
 */
class DiscoveryManager private constructor(val context: Context) {
    companion object {
        private var instance: DiscoveryManager? = null

        @JvmStatic
        fun init(context: Context) {
            instance = DiscoveryManager(context.applicationContext ?: context)
        }

        @JvmStatic
        fun getInstance(): DiscoveryManager =
            instance ?: throw Error("Call DiscoveryManager.init(Context) first")
    }
}
