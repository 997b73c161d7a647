/*
 * Request body for setActiveApp; callers supply only the Param list.
 */
package com.sollano.remotecontroller.utils.network.entity

data class LaunchAppBody(
    val id: Int = 3, val method: String = "setActiveApp", val params: List<Param>,
    val version: String = "1.0"
)
