/*
 * Groups the client list with an id and a token that defaults to null.
 */
package com.sollano.remotecontroller.utils.network.entity

data class Data(
    val clients: List<Client>,
    val id: String,
    val token: String? = null
)
