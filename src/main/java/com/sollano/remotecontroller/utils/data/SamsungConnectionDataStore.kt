/*
 * Persists one IP address and token pair in the app-wide preferences DataStore and reads it back
 * as a ConnectionInfo. Saving overwrites both keys together, and reading takes a single snapshot.
 */
package com.sollano.remotecontroller.utils.data

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.Application.Companion.dataStore

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object SamsungConnectionDataStore {
    private val IP_ADDRESS_KEY = stringPreferencesKey("ip_address")
    private val TOKEN_KEY = stringPreferencesKey("token")

    suspend fun saveConnectionData(ipAddress: String, token: String) {
        // Both keys are written in one edit transaction, so a reader never sees only one of them
        // updated.
        Application.instance.dataStore.edit { preferences ->
            preferences[IP_ADDRESS_KEY] = ipAddress
            preferences[TOKEN_KEY] = token
        }
    }

    suspend fun connectionData(): ConnectionInfo? {
        return Application.instance.dataStore.data
            .map { preferences ->
                val ipAddress = preferences[IP_ADDRESS_KEY]
                val token = preferences[TOKEN_KEY]

                if (ipAddress != null && token != null) {
                    ConnectionInfo(ipAddress, token)
                } else {
                    null
                }
            }
            .first()
    }
}
