/*
 * Auth reply holding an optional id and a nullable list of strings.
 */
package com.sollano.remotecontroller.utils.network.entity

data class BraviaAuthResponse(val id: Int? = null, val response: List<String>? = null)
