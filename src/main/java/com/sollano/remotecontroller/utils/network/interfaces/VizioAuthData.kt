package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

/**
 * Data class that represents Vizio authentication data.
 *
 * @property token Authentication token for the session.
 */
data class VizioAuthData(
    @SerializedName("AUTH_TOKEN") var token: String? = null
)
