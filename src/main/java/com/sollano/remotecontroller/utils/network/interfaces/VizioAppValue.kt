package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

/**
 * Data class that encapsulates the value of an App message.
 *
 * @property name The message associated with the app.
 * @property nameSpace The namespace of the app.
 * @property value The ID of the app.
 */
data class VizioAppValue(
    @SerializedName("MESSAGE") var name: String? = null,
    @SerializedName("NAME_SPACE") var nameSpace: Int? = null,
    @SerializedName("APP_ID") var value: String? = null
)
