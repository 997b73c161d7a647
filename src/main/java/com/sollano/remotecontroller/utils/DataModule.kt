/*
 * Tells Hilt to supply ConnectivityManagerNetworkMonitor wherever a NetworkMonitor is injected,
 * within the app-wide singleton component.
 */
package com.sollano.remotecontroller.utils

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface DataModule {
    @Binds
    fun bindsNetworkMonitor(
        networkMonitor: ConnectivityManagerNetworkMonitor,
    ): NetworkMonitor
}
