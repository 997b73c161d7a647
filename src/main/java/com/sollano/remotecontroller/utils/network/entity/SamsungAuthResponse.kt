/*
 * Holds a required event string and an optional Data payload.
 */
package com.sollano.remotecontroller.utils.network.entity

data class SamsungAuthResponse(
    val data: Data?,
    val event: String
)
