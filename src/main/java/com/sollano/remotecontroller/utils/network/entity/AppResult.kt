/*
 * One application entry in the list reply, with its icon, title and uri.
 */
package com.sollano.remotecontroller.utils.network.entity

data class AppResult(
    val icon: String,
    val title: String,
    val uri: String,
)
