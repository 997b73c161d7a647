/*
 * One connected client, with its attributes, connect time, device name, id and host flag.
 */
package com.sollano.remotecontroller.utils.network.entity

data class Client(
    val attributes: Attributes,
    val connectTime: Long,
    val deviceName: String,
    val id: String,
    val isHost: Boolean
)
