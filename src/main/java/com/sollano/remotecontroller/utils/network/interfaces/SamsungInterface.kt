package com.sollano.remotecontroller.utils.network.interfaces

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Interface that defines Samsung-specific SmartTV operations.
 * Contains methods for launching applications on Samsung devices
 * and retrieving TV information.
 */
interface SamsungInterface {

    /**
     * Launches an application on a Samsung SmartTV.
     * Uses a POST request to the given URL.
     *
     * @param url The URL of the application to launch on the TV.
     */
    @POST
    suspend fun runApp(
        @Url url: String
    )

    /**
     * Retrieves information about the Samsung SmartTV.
     *
     * @return A Response containing the ResponseBody with the TV's information.
     */
    @GET("api/v2/")
    suspend fun getTvInfo(): Response<ResponseBody>
}
