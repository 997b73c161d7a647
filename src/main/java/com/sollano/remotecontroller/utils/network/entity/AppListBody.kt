/*
 * Request body whose defaults already form the application-list call, so it needs no arguments.
 */
package com.sollano.remotecontroller.utils.network.entity

data class AppListBody(
    val id: Int = 3,
    val method: String = "getApplicationList",
    val params: List<Any> = emptyList(),
    val version: String = "1.0"
)
