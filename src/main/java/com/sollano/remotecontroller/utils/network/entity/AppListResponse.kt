/*
 * Application-list reply, where each app sits inside a nested list under result.
 */
package com.sollano.remotecontroller.utils.network.entity

data class AppListResponse(
    val id: Int,
    val result: List<List<AppResult>>
)
