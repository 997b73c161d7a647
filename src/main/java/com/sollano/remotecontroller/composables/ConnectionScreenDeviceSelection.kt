/*
 * Handles choosing a discovered device. A device other than the application's current TV is stored
 * in the shared state, and a connection to it is started through the view model. Choosing the
 * current TV disconnects it instead.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.runtime.MutableState
import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class ConnectionScreenDeviceSelection(
    private val connectionViewModel: ConnectionViewModel,
    private val deviceToProceedState: MutableState<ConnectableDevice?>,
) : (ConnectableDevice) -> Unit {
    override fun invoke(deviceToConnect: ConnectableDevice) {
        // Selecting the currently connected device disconnects it
        if (Application.tvDevice?.ipAddress != deviceToConnect.ipAddress) {
            deviceToProceedState.value = deviceToConnect
            // The state was just assigned a non-null device, so the assertion holds.
            connectionViewModel.startDeviceConnection(deviceToProceedState.value!!)
        } else {
            connectionViewModel.disconnectDevice()
        }
    }
}
