/*
 * Pairs a saved IP address with its token as one value.
 */
package com.sollano.remotecontroller.utils.data

data class ConnectionInfo(
    val ipAddress: String,
    val token: String
)
