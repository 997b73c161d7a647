/*
 * Finds DNS-SD services of a given type on the local network through the platform NsdManager and
 * reports each one it can resolve as an address and a display name. discoverServices installs a
 * listener, and each found event starts a resolve. A successful resolve picks the host address and
 * name and passes both to onDeviceDiscovered. stopDiscovery ends the search using the listener
 * saved by the last discoverServices call.
 */
package com.sollano.remotecontroller.utils.network

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log

import kotlin.text.Charsets

class NsdDiscoveryManager(context: Context) {

    private val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager

    /**
     * Receives (address, name) for each resolved service; either value may be null. The same
     * device can arrive more than once, because nothing is de-duplicated. It should be set before
     * discovery starts, because results are dropped while it is null.
     */
    var onDeviceDiscovered: ((String?, String?) -> Unit)? = null


    fun discoverServices(serviceType: String) {
        discoveryListener = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(regType: String) {
                Log.d("dis_test","started")
            }

            override fun onServiceFound(serviceInfo: NsdServiceInfo) {
                // Each found service gets its own resolve; a failed resolve is only logged, so
                // that service is never reported.
                nsdManager.resolveService(serviceInfo,object : NsdManager.ResolveListener {
                    override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
                        Log.d("dis_test","failed")
                    }

                    override fun onServiceResolved(s: NsdServiceInfo?) {
                        Log.d("dis_test","resolved - ${s?.serviceName}")

                        // On the newer API level, the first of the resolved addresses is used;
                        // older levels read the single host field.
                        val ip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            s?.hostAddresses?.firstOrNull()?.hostAddress
                        } else {
                            @Suppress("DEPRECATION")
                            s?.host?.hostAddress
                        }

                        // Prefer the "n" TXT attribute as the display name, else the service name
                        val name = runCatching {
                            s?.attributes?.get("n")?.toString(Charsets.UTF_8)
                        }.getOrNull()

                        onDeviceDiscovered?.invoke(ip, name ?: s?.serviceName)
                    }
                })
                Log.d("dis_test","found - ${serviceInfo.serviceName}")
            }

            override fun onServiceLost(serviceInfo: NsdServiceInfo) {
                Log.d("dis_test","lost")
            }

            override fun onDiscoveryStopped(regType: String) {
                Log.d("dis_test","stoped")
            }

            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                Log.d("dis_test","failed")
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
                Log.d("dis_test","stop failed")
            }
        }

        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
    }

    /**
     * Holds the listener from the latest discoverServices call; calling it again replaces the
     * listener, so stopDiscovery stops only the newest search.
     */
    private var discoveryListener: NsdManager.DiscoveryListener? = null

    fun stopDiscovery() {
        nsdManager.stopServiceDiscovery(discoveryListener)
    }
}
