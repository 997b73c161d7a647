/*
 * Pairs a nullable id with a nullable nested Result.
 */
package com.sollano.remotecontroller.utils.network.entity

data class SamsungAppResponse(
    val id: String?,

    val result: Result?,
)
