package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

/**
 * Data class that encapsulates the value of an App message.
 *
 * @property message The message associated with the app.
 * @property nameSpace The namespace of the app.
 * @property appId The ID of the app.
 */
data class VizioAppValue(
    @SerializedName("MESSAGE") var message: String? = null,
    @SerializedName("NAME_SPACE") var nameSpace: Int? = null,
    @SerializedName("APP_ID") var appId: String? = null
)
