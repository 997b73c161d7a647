/*
 * Declares Retrofit suspend calls to a FireTV service, each sending a fixed x-api-key header.
 * Pairing runs in order: sendPairRequest posts to pin/display, then sendPIN posts the entered PIN
 * to pin/verify. The later calls all require an x-client-token header supplied by the caller. Each
 * call returns a raw Response, so HTTP errors arrive as status codes rather than exceptions.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Top-level constants, so callers import them directly rather than through FireTVInterface.
 */
const val KEY_DOWN = "keyDown"
const val KEY_UP = "keyUp"

interface FireTVInterface {

    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: API_KEY_PLACEHOLDER"
    )
    @POST
    suspend fun validateDevice(@Url url: String): Response<Unit>

    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: API_KEY_PLACEHOLDER"
    )
    @POST("v1/FireTV/pin/display")
    suspend fun sendPairRequest(@Body pinBody: FireTVPINRequestBody):
            Response<FireTVDescriptionResponse>

    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: API_KEY_PLACEHOLDER"
    )
    @POST("v1/FireTV/pin/verify")
    suspend fun sendPIN(@Body pinBody: FireTVPINBody): Response<FireTVDescriptionResponse>

    @GET("v1/FireTV/apps")
    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: API_KEY_PLACEHOLDER"
    )
    /**
     * Returns DeviceApp entries, which callers can map through toAppsEntity into the
     * AppsIconsEntity shape that AppsInterface also returns.
     */
    suspend fun fetchApps(
        @Header("x-client-token") clientToken: String
    ): Response<List<DeviceApp>>

    @POST("v1/FireTV")
    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: API_KEY_PLACEHOLDER"
    )
    /**
     * The action travels as a query parameter while KeyActionData goes in the JSON body. For
     * example, action=keyDown builds v1/FireTV?action=keyDown.
     */
    suspend fun sendAction(
        @Header("x-client-token") clientToken: String,
        @Query("action") action: String,
        @Body keyActionData: KeyActionData
    ): Response<FireTVDescriptionResponse>

    @POST("v1/FireTV")
    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: API_KEY_PLACEHOLDER"
    )
    /**
     * Same path and action query as sendAction, but no body is sent.
     */
    suspend fun sendSingleAction(
        @Header("x-client-token") clientToken: String,
        @Query("action") action: String
    ): Response<FireTVDescriptionResponse>

    @POST("v1/FireTV/media")
    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: API_KEY_PLACEHOLDER"
    )
    /**
     * Media actions use their own path. Direction, duration and speed ride in the optional body.
     */
    suspend fun sendMediaAction(
        @Header("x-client-token") clientToken: String,
        @Query("action") action: String,
        @Body fireTVMediaActionBody: FireTVMediaActionBody? = null
    ): Response<FireTVDescriptionResponse>

    /**
     * The appId fills the path segment, e.g. appId abc yields v1/FireTV/app/abc, with Retrofit
     * URL-encoding the value.
     */
    @POST("v1/FireTV/app/{appId}")
    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: API_KEY_PLACEHOLDER"
    )
    suspend fun openApp(
        @Path("appId") appId: String,
        @Header("x-client-token") clientToken: String
    ): Response<FireTVDescriptionResponse>

    @GET("v1/FireTV/text")
    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: API_KEY_PLACEHOLDER"
    )
    suspend fun getText(
        @Header("x-client-token") clientToken: String,
        @Body fireTVKeyboardBody: FireTVKeyboardBody
    ): Response<KeyboardResponse>

    /**
     * Shares the text path and FireTVKeyboardBody with getText, differing only in HTTP method and
     * response type.
     */
    @POST("v1/FireTV/text")
    @Headers(
        "Connection: Keep-Alive",
        "Content-Type: application/json",
        "x-api-key: API_KEY_PLACEHOLDER"
    )
    suspend fun sendText(
        @Header("x-client-token") clientToken: String,
        @Body fireTVKeyboardBody: FireTVKeyboardBody
    ): Response<FireTVDescriptionResponse>
}
