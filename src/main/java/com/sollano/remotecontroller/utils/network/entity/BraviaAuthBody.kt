/*
 * Mutable request body whose id defaults to 1 and params to an empty list.
 */
package com.sollano.remotecontroller.utils.network.entity

data class BraviaAuthBody(
    var method: String? = null,
    var id: Int? = 1,
    var params: ArrayList<Any> = ArrayList(),
    var version: String? = null
)
