/*
 * Pairs a method name with its Params object to form one request body.
 */
package com.sollano.remotecontroller.utils.network.entity

data class SamsungCommandBody(
    val method: String,
    val params: Params
)
