/*
 * Builds and caches the single Retrofit service for the apps backend, along with the interceptor
 * that stands between it and the network. getInstance creates the OkHttp client on its first call,
 * with the connectivity interceptor ahead of the logging interceptor, and reuses the service
 * afterwards. The interceptor answers locally when no usable transport is active and turns a read
 * timeout into a 400 reply, so callers get a response instead of those failures.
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
import com.sollano.remotecontroller.utils.network.interfaces.AppsInterface
import com.sollano.remotecontroller.utils.toastMe

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class AppsRetrofitClient {
    companion object {
        // The backend's address is a setting (a run points it at this machine).
        private val BASE_URL = System.getProperty("remote.apps.backend", "https://backend.example/")
        private val BASE_APPS_URL = "${BASE_URL}api/"
        val BASE_ICON_URL = "${BASE_URL}storage/"
        private var instance: AppsInterface? = null
        /**
         * Synchronized so that concurrent first calls build only one instance. The address is read
         * once, when the class is initialised, so a later change to the property has no effect on
         * the built service.
         */
        @Synchronized fun getInstance(): AppsInterface {
            if (instance == null) {
                val gson = GsonBuilder().setLenient().create()
                val client = OkHttpClient.Builder().cache(null)
                    .addInterceptor(NetworkConnectionInterceptor(Application.instance))
                    .addInterceptor(HttpLoggingInterceptor()).build()
                // Retrofit asks the converter factories in the order they were added, so Gson is
                // consulted before scalars.
                instance = Retrofit.Builder().client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl(BASE_APPS_URL).build().create(AppsInterface::class.java)
            }
            return instance!!
        }
    }

    class NetworkConnectionInterceptor(private val mContext: Context) : Interceptor {
        @Throws(IOException::class) override fun intercept(chain: Interceptor.Chain): Response {
            if (!isConnected()) {
                val emptyObject = emptyMap<Any,Any>()
                // With no connection the request is never sent. Instead a 200 reply carrying an
                // empty JSON object is returned and a toast is posted on the main thread, so
                // callers see a success status with no data.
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

            try {
                // Only a SocketTimeoutException is caught, and it becomes a 400 reply with an
                // empty JSON array; any other IOException reaches the caller.
                return chain.proceed(builder.build())
            } catch (e: java.net.SocketTimeoutException) {
                val emptyList = emptyList<Any>()
                val body = Gson().toJson(emptyList).toString().toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                return okhttp3.Response.Builder()
                    .code(400)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .body(body)
                    .message("Connection timeout!")
                    .build()
            }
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

    class NoConnectivityException : IOException() {
        override val message: String
            get() = "No Internet Connection"
    }
}
