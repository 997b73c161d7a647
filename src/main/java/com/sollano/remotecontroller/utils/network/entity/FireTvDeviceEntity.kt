/*
 * Holds a device address, name and connection flag, and converts them into a ConnectSDK
 * ConnectableDevice.
 */
package com.sollano.remotecontroller.utils.network.entity

import com.connectsdk.device.ConnectableDevice

data class FireTvDeviceEntity(
    var ipAddress: String? = null, var deviceName: String? = null,
    var isConnected: Boolean = false
) {

    fun toConnectableDevice(): ConnectableDevice {
        // Null fields fall back to an empty address, "Unknown" and "model".
        return ConnectableDevice(ipAddress ?: "", deviceName ?: "Unknown", deviceName?: "model", "")
    }

}
