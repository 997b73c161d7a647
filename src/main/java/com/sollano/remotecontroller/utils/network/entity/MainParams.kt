/*
 * Holds client id, nickname and level, all mutable and defaulting to null.
 */
package com.sollano.remotecontroller.utils.network.entity

data class MainParams(
    var clientid: String? = null,
    var nickname: String? = null,
    var level: String? = null
)
