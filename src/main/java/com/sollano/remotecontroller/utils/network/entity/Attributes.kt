package com.sollano.remotecontroller.utils.network.entity

/**
 * A connected client's attributes in a Samsung TV's channel messages.
 */
data class Attributes(
    val name: String? = null
)
