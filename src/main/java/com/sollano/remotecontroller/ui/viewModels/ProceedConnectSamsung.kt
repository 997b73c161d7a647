/*
 * Opens the Samsung TV websocket with a saved or fallback token. On success it records the device
 * and model as current, and on failure it clears both. Unless the call is local, it then reports
 * the outcome through the connection callback.
 */
package com.sollano.remotecontroller.ui.viewModels

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.data.SamsungConnectionDataStore
import com.sollano.remotecontroller.utils.network.controllers.SamsungTVWebSocket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ConnectionViewModel.proceedConnectSamsung(device: ConnectableDevice, isLocalCall: Boolean) {
    val connection = SamsungConnectionDataStore.connectionData()
    // The stored token is reused only for the TV it was issued by
    SamsungTVWebSocket.connect(device, if (connection != null)  {
        // A stored token that is null, or one saved for a different IP address, falls back to the
        // fixed default token.
        if (device.ipAddress == connection.ipAddress) (connection.token ?: "11111") else "11111"
    } else "11111") { success ->
        CoroutineScope(Dispatchers.Main).launch {
            if (success) {
                Application.tvDevice = device
                Application.currentDeviceModel = DeviceModel.Samsung
                // Local calls update the shared device state silently, without notifying the
                // connection callback.
                if (!isLocalCall) invokeConnectionCallback(ConnectionCallback.Connected)
            } else {
                Application.tvDevice = null
                Application.currentDeviceModel = null
                if (!isLocalCall) invokeConnectionCallback(ConnectionCallback.Error)
            }
        }
    }
}
