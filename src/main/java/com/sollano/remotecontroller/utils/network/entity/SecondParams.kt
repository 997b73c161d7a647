/*
 * Holds four mutable string fields, each nullable and defaulting to null.
 */
package com.sollano.remotecontroller.utils.network.entity

data class SecondParams(
    var clientid: String?  = null,
    var nickname: String?  = null,
    var function: String?  = null,
    var value: String?  = null
)
