package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

/**
 * Data class that represents the body of an App request.
 *
 * @property value An instance of [VizioAppValue] containing information about the application.
 */
data class VizioAppBody constructor(
    @SerializedName("VALUE")
    var value: VizioAppValue? = null
)
