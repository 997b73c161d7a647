/*
 * Declares Retrofit suspend calls against a TV's accessControl, system, appControl and ircc
 * endpoints, each resolved relative to the Retrofit base URL. Authorization goes through
 * accessControl, first without credentials and then with an Authorization header. The appControl
 * and ircc calls instead take the credential as a Cookie header string, so the caller must obtain
 * that value before using them. Calls returning Response expose the HTTP status without throwing
 * on error codes.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.sollano.remotecontroller.utils.network.entity.AppListBody
import com.sollano.remotecontroller.utils.network.entity.AppListResponse
import com.sollano.remotecontroller.utils.network.entity.BraviaAuthBody
import com.sollano.remotecontroller.utils.network.entity.BraviaAuthResponse
import com.sollano.remotecontroller.utils.network.entity.InputTextBody
import com.sollano.remotecontroller.utils.network.entity.LaunchAppBody
import com.sollano.remotecontroller.utils.network.entity.LaunchAppResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface BraviaInterface {
    @Headers("Connection: Keep-Alive", "Content-Type: application/json")
    @POST("accessControl")
    suspend fun authorizeController(@Body authBody: BraviaAuthBody): Response<BraviaAuthResponse>

    /**
     * Same endpoint and body as authorizeController, but adds the Authorization header, whose full
     * value the caller formats.
     */
    @Headers("Connection: Keep-Alive", "Content-Type: application/json")
    @POST("accessControl")
    suspend fun authorizeControllerWithPin(
        @Header("Authorization") auth: String,
        @Body authBody: BraviaAuthBody
    ): Response<BraviaAuthResponse>

    /**
     * Unlike every other call here, it sets no static headers.
     */
    @POST("system")
    suspend fun pingSonyTv(@Body authBody: BraviaAuthBody): Response<LaunchAppResponse>

    @Headers("Connection: Keep-Alive", "Content-Type: text/xml")
    @POST("appControl")
    suspend fun launchApp(
        @Header("Cookie") auth: String,
        @Body launchApp: LaunchAppBody
    ): Response<LaunchAppResponse>

    @Headers("Connection: Keep-Alive", "Content-Type: text/xml")
    @POST("appControl")
    suspend fun getApplicationsList(
        @Header("Cookie") auth: String,
        @Body launchApp: AppListBody
    ): Response<AppListResponse>

    /**
     * The SOAPACTION header is fixed to X_SendIRCC, so each call targets that single action. The
     * body is a raw RequestBody, so the caller builds the XML envelope itself.
     */
    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: text/xml",
        "SOAPACTION: \"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\""
    )
    @POST("ircc")
    suspend fun sendButtonCode(
        @Header("Cookie") auth: String,
        @Body requestBody: RequestBody
    )

    /**
     * Declares no return type, so the response body is discarded. For a suspend Unit function,
     * Retrofit throws on a non-2xx status rather than returning it.
     */
    @Headers("Connection: Keep-Alive", "Content-Type: text/xml")
    @POST("appControl")
    suspend fun inputText(
        @Header("Cookie") auth: String,
        @Body launchApp: InputTextBody
    )
}
