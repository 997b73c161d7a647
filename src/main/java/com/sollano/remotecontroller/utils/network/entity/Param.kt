package com.sollano.remotecontroller.utils.network.entity

/**
 * The app to open in a Sony setActiveApp request.
 */
data class Param(
    val uri: String
)
