/*
 * Retrofit builds an implementation of this service. Each suspend method sends a PUT with a JSON
 * body, resolved against the client's base URL, and returns the raw Response, so callers must
 * check the status code themselves. Key and app calls carry the AUTH header token, while the three
 * pairing calls send none.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT

interface VizioTVInterface{
    /**
     * Response<Unit> means no reply body is parsed, so only the status and headers are usable.
     */
    @PUT("key_command/")
    @Headers("Connection: Keep-Alive", "Content-Type: application/json")
    suspend fun sendKeyCommand(@Header("AUTH") authToken: String, @Body vizioKeyListBody: VizioKeyListBody): Response<Unit>

    @PUT("app/launch")
    @Headers("Connection: Keep-Alive", "Content-Type: application/json")
    suspend fun launchApp(@Header("AUTH") authToken: String, @Body vizioAppBody: VizioAppBody): Response<Unit>

    /**
     * A parsed reply comes back as the response body; on an error status the body is null.
     */
    @PUT("pairing/start")
    @Headers("Connection: Keep-Alive", "Content-Type: application/json")
    suspend fun sendPairRequest(@Body vizioPairBody: VizioPairBody): Response<VizioPairResponse>

    @PUT("pairing/pair")
    @Headers("Connection: Keep-Alive", "Content-Type: application/json")
    suspend fun sendPinRequest(@Body vizioPinBody: VizioPinBody): Response<VizioPinResponse>

    @PUT("pairing/cancel")
    @Headers("Connection: Keep-Alive", "Content-Type: application/json")
    suspend fun cancelPinRequest(@Body vizioPinBody: VizioPinBody): Response<VizioPinResponse>
}
