package com.sollano.remotecontroller.utils

import dagger.Binds
import dagger.Module

/**
 * Supplies the connectivity-based monitor wherever NetworkMonitor is injected.
 */
@Module
interface DataModule {
    @Binds
    fun bindsNetworkMonitor(
        networkMonitor: ConnectivityManagerNetworkMonitor,
    ): NetworkMonitor
}
