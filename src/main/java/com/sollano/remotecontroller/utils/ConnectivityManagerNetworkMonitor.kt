/*
 * Turns system network callbacks into a flow of online and offline states. Each collector
 * registers its own callback for networks with internet capability and receives the current state
 * first. The callback is unregistered when collection stops, and conflation keeps only the latest
 * value for a slow collector.
 */
package com.sollano.remotecontroller.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkRequest
import androidx.core.content.getSystemService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

class ConnectivityManagerNetworkMonitor @Inject constructor(
    @ApplicationContext private val context: Context,
) : NetworkMonitor {
    override val isOnline: Flow<Boolean> = callbackFlow {
        val connectivityManager =
            context.getSystemService<ConnectivityManager>()
                ?: run {
                    // Without a ConnectivityManager, the flow emits offline once and completes.
                    trySend(false)
                    channel.close()
                    return@callbackFlow
                }
        val callback = object : ConnectivityManager.NetworkCallback() {
            // Tracks every network reported available, so losing one network still reads as online
            // while another remains.
            private val availableNetworks = mutableSetOf<Network>()
            override fun onAvailable(network: Network) {
                availableNetworks += network
                channel.trySend(true)
            }
            override fun onLost(network: Network) {
                availableNetworks -= network
                channel.trySend(availableNetworks.isNotEmpty())
            }
        }
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NET_CAPABILITY_INTERNET)
                .build(),
            callback,
        )
        // Emits the present state right after registering, so a collector gets a value even before
        // any callback fires.
        trySend(connectivityManager.isCurrentlyConnected())
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }.conflate()
    private fun ConnectivityManager.isCurrentlyConnected(): Boolean {
        // Reports online only when an active network exists and its capabilities include internet;
        // a null at either step yields false.
        return activeNetwork
            ?.let(::getNetworkCapabilities)
            ?.hasCapability(NET_CAPABILITY_INTERNET)
            ?: false
    }
}
