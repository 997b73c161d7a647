package com.connectsdk.service

/**
 * Part of the ConnectSDK replacement (ConnectSDK is not served): the DIAL service.
 */
class DIALService {
    companion object {
        /** The DIAL application names that discovery asks TVs about. */
        val registeredApps = mutableListOf<String>()

        @JvmStatic
        fun registerApp(appId: String) {
            if (appId !in registeredApps) registeredApps.add(appId)
        }
    }
}
