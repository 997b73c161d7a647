/*
 * Creates the Retrofit services used to talk to TVs at a given IP address: one for Sony Bravia
 * endpoints and one for Samsung. It also supplies an interceptor that answers in place of failed
 * connections. Each getter keeps one cached service plus the address it was built for, and
 * rebuilds both when called with a different address. The Sony client runs a connectivity check,
 * logging, and a rewrite of 404 and 500 replies; the Samsung client has only the connectivity
 * check, which also turns any I/O failure into a 400 reply.
 */
package com.sollano.remotecontroller.utils.network.controllers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import androidx.annotation.RequiresApi

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.network.entity.LaunchAppResponse
import com.sollano.remotecontroller.utils.network.interfaces.BraviaInterface
import com.sollano.remotecontroller.utils.network.interfaces.SamsungInterface
import com.sollano.remotecontroller.utils.toastMe

import java.net.ConnectException
import java.net.SocketTimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import java.io.IOException

class RetrofitClient {
    companion object {
        private var instance: BraviaInterface? = null
        /**
         * Address the cached Bravia service was built for; alternating between two addresses
         * rebuilds the client on every switch.
         */
        private var lastIp: String? = null

        private var samsungInstance: SamsungInterface? = null
        private var samsungLastIp: String? = null

        @Synchronized fun getInstance(ipAddress: String): BraviaInterface {
            if (instance == null || lastIp != ipAddress) {
                lastIp = ipAddress

                val gson = GsonBuilder().setLenient().create()
                val client = OkHttpClient.Builder().cache(null)
                    .addInterceptor(NetworkConnectionInterceptor(Application.instance))
                    .addInterceptor(HttpLoggingInterceptor())
                    // Turns 404/500 replies into a 400 with a JSON error body
                    .addInterceptor { chain ->
                        val request = chain.request().newBuilder().build()
                        val response = chain.proceed(request)

                        // As the innermost interceptor, its rewritten reply is what the logging
                        // and connectivity interceptors see. Other codes, such as 403, pass
                        // through unchanged.
                        when (response.code) {
                            404,500 -> {
                                System.out.println("API Error: Received code ${response.code} for URL: ${request.url}")
                                val errorBody = JSONObject().apply {
                                    put("status", "error")
                                    put("message", "Server or endpoint error: ${response.code}")
                                }.toString().toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())

                                // The original body is closed before it is replaced. The new reply
                                // keeps the original request and headers, and for a 404 it carries
                                // {"status":"error","message":"Server or endpoint error: 404"}.
                                response.close()
                                return@addInterceptor response.newBuilder()
                                    .code(400)
                                    .body(errorBody)
                                    .message("Handled Server Error")
                                    .build()
                            }
                        }
                        response
                    }
                    .build()
                instance = Retrofit.Builder().client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl("http://$ipAddress/sony/")
                    .build()
                    .create(BraviaInterface::class.java)
            }
            return instance!!
        }

        /**
         * Samsung TVs are reached on port 8001 at the root path. Because this client has no
         * rewrite interceptor, 404 and 500 replies reach Retrofit as they are.
         */
        @Synchronized fun getSamsungInstance(ipAddress: String): SamsungInterface {
            if (samsungInstance == null || samsungLastIp != ipAddress) {
                samsungLastIp = ipAddress

                val gson = GsonBuilder().setLenient().create()
                val client = OkHttpClient.Builder().cache(null)
                    .addInterceptor(NetworkConnectionInterceptor(Application.instance))
                    .build()
                samsungInstance = Retrofit.Builder().client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl("http://$ipAddress:8001/")
                    .build()
                    .create(SamsungInterface::class.java)
            }
            return samsungInstance!!
        }
    }

    class NetworkConnectionInterceptor(private val mContext: Context) : Interceptor {
        @Throws(IOException::class) override fun intercept(chain: Interceptor.Chain): Response {
            if (!isConnected()) {
                val emptyObject = emptyMap<Any,Any>()
                // Offline, the request is never sent: a 200 reply with an empty JSON object is
                // returned and a toast is posted on the main thread.
                val offlineBody = Gson().toJson(emptyObject).toString().toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                CoroutineScope(Dispatchers.Main).launch {
                    "Please check your internet connection!".toastMe()
                }
                return okhttp3.Response.Builder()
                    .code(200)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .body(offlineBody)
                    .message("Please check your internet connection!")
                    .build()
            }

            val request = chain.request()
            val builder = request.newBuilder()
            // The fallback body is built before the call, serialized by Gson from a
            // LaunchAppResponse, and shared by every failure case below.
            val launchAppResponse = LaunchAppResponse(0, listOf("error"))
            val body = Gson().toJson(launchAppResponse).toString().toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())

            return try {
                chain.proceed(builder.build())
            } catch (e: ConnectException) {
                createErrorResponse(chain.request(), body,"Is not Sony device or connection error!")
            } catch (e: SocketTimeoutException) {
                createErrorResponse(chain.request(), body,"Timeout error!")
            } catch (e: IOException) {
                createErrorResponse(chain.request(), body,"General network error!")
            }
        }

        /**
         * Every failure reply is a 400 over HTTP/1.1 tied to the original request; the replies
         * differ only in their status message.
         */
        private fun createErrorResponse(request: Request, body: ResponseBody, message: String): Response {
            return Response.Builder()
                .code(400)
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .body(body)
                .message(message)
                .build()
        }

        @Suppress("DEPRECATION")
        private fun isConnected(): Boolean {
            return isInternetAvailable(mContext)
        }

        @RequiresApi(Build.VERSION_CODES.M)
        private fun isInternetAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.let {
                val activeNetwork = it.activeNetwork
                val networkCapabilities = it.getNetworkCapabilities(activeNetwork)
                networkCapabilities?.let {
                    if (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return true
                    if (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return true
                    if (it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return true
                }
            }
            return false
        }
    }
}
