package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

/**
 * Class representing a Vizio key event.
 *
 * @property codeset The code set of the key.
 * @property code The specific code associated with the key.
 * @property action The action to perform, defaults to "KEYPRESS".
 */
data class VizioKey(
    @SerializedName("CODESET") var codeset: Int? = null,
    @SerializedName("CODE") var code: Int? = null,
    @SerializedName("ACTION") var action: String = "KEYPRESS"
)
