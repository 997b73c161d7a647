/*
 * Declares a single Retrofit GET to appsJson, returning the raw Response wrapping AppsIconsEntity
 * items.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import retrofit2.Response
import retrofit2.http.GET

interface AppsInterface {
    @GET("appsJson")
    suspend fun getAppsIconsData(): Response<List<AppsIconsEntity>>
}
