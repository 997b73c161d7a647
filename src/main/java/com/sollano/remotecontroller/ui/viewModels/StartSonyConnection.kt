/*
 * Requests controller authorization from a Sony TV, sending a PIN credential when one is given.
 * Then, on the main thread, it updates the shared device state from the HTTP status and reports
 * the outcome. Status 200 connects, a first 401 opens pairing, and any other status clears the
 * state.
 */
package com.sollano.remotecontroller.ui.viewModels

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.network.controllers.RetrofitClient
import com.sollano.remotecontroller.utils.network.entity.createAuthBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Credentials

suspend fun ConnectionViewModel.startSonyConnection(device: ConnectableDevice, pin: String?) {
    val response = RetrofitClient.getInstance(device.ipAddress).let {
        // The basic credentials use an empty user name and the PIN as the password.
        if (pin != null) it.authorizeControllerWithPin(Credentials.basic("", pin), createAuthBody())
        else it.authorizeController(createAuthBody())
    }

    withContext(Dispatchers.Main) {
        when (response.code()) {
            200 -> {
                Application.tvDevice = device
                // The Set-Cookie header is stored as the shared Sony auth token, or null when the
                // response has no such header.
                Application.sonyAuthToken = response.headers()["Set-Cookie"]
                Application.currentDeviceModel = DeviceModel.Sony
                invokeConnectionCallback(ConnectionCallback.Connected)
            }
            401 -> {
                // First unauthorized attempt asks the user for the PIN shown on the TV
                if (Application.tvDevice == null) {
                    Application.tvDevice = device
                    invokeOpenPairingDialog()
                } else {
                    // A 401 when a device is already set, such as a retry after the pairing
                    // dialog, clears the state and reports an error.
                    Application.tvDevice = null
                    Application.currentDeviceModel = null
                    invokeConnectionCallback(ConnectionCallback.Error)
                }
            }
            else -> {
                Application.tvDevice = null
                Application.sonyAuthToken = null
                Application.currentDeviceModel = null
                invokeConnectionCallback(ConnectionCallback.Error)
            }
        }
    }
}
