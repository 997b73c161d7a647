/*
 * Gson fills item from the ITEM object of the pairing-start reply, and leaves it null when the
 * object is absent.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

data class VizioPairResponse(
    @SerializedName("ITEM")
    var item: VizioPairData? = null
)
