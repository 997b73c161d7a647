/*
 * Gson fills item from the ITEM object of the pair or cancel reply, and leaves it null when the
 * object is missing.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

data class VizioPinResponse(
    @SerializedName("ITEM")
    var item: VizioAuthData? = null
)
