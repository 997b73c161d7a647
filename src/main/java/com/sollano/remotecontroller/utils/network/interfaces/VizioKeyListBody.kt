package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the body of a request containing a list of Vizio keys.
 *
 * @property keyList A list of [VizioKey] instances representing the keys to be sent.
 */
data class VizioKeyListBody constructor(
    @SerializedName("KEYLIST") val keyList: List<VizioKey>? = null
)
