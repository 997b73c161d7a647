/*
 * Holds a numeric id and an untyped list of result entries.
 */
package com.sollano.remotecontroller.utils.network.entity

data class LaunchAppResponse(
    val id: Int,
    val result: List<Any>
)
