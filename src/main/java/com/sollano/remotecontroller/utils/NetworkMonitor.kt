/*
 * Exposes connectivity as a flow of booleans, where true means online.
 */
package com.sollano.remotecontroller.utils

import kotlinx.coroutines.flow.Flow

interface NetworkMonitor {
    val isOnline: Flow<Boolean>
}
