package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

/**
 * Data class that represents the body of a pairing request.
 *
 * @property deviceName Name of the device used during pairing.
 * @property deviceId Unique identifier of the device.
 */
data class VizioPairBody(
    @SerializedName("DEVICE_NAME") var deviceName: String = "",
    @SerializedName("DEVICE_ID") var deviceId: String = ""
)
