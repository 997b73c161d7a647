package com.sollano.remotecontroller.utils.network.interfaces

/**
 * Data class that represents the request body for FireTV PIN requests.
 *
 * @property friendlyName The friendly name sent with the PIN request.
 */
data class FireTVPINRequestBody constructor(
    val friendlyName: String
)
