/*
 * Holds id, name and version plus running and visible flags, every field nullable.
 */
package com.sollano.remotecontroller.utils.network.entity

data class Result(
    val id: String?,
    val name: String?,
    val running: Boolean?,
    val version: String?,
    val visible: Boolean?
)
