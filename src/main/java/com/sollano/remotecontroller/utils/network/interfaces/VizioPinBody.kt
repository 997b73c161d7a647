/*
 * Gson serializes this body for the pair and cancel pairing calls. SerializedName supplies the
 * uppercase JSON keys, and challengeType defaults to 1 when the caller leaves it unset.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

data class VizioPinBody(
    @SerializedName("DEVICE_ID")
    var deviceId: String? = null,

    @SerializedName("CHALLENGE_TYPE")
    var challengeType: Int = 1,

    @SerializedName("PAIRING_REQ_TOKEN")
    var requestToken: Int? = null,

    @SerializedName("RESPONSE_VALUE")
    var uiResponse: String? = null
)
