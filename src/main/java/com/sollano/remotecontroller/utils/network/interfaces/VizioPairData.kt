package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

/**
 * Data class that holds information related to the pairing process.
 *
 * @property challengeType Challenge type for the pairing process.
 * @property requestToken Token used for identifying the pairing request.
 */
data class VizioPairData(
    @SerializedName("CHALLENGE_TYPE") var challengeType: Int? = null,
    @SerializedName("PAIRING_REQ_TOKEN") var requestToken: Int? = null
)
