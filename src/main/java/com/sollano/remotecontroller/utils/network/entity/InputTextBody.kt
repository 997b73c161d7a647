/*
 * Request body for setTextForm; callers supply only the params list.
 */
package com.sollano.remotecontroller.utils.network.entity

data class InputTextBody(
    val id: Int = 3,
    val method: String = "setTextForm",
    val params: List<String>,
    val version: String = "1.0"
)
