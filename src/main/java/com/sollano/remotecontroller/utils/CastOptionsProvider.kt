/*
 * Supplies the Cast framework with its options: sessions target one fixed receiver application ID,
 * and no additional session providers are registered.
 */
package com.sollano.remotecontroller.utils

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .build()
    }
    /**
     * Returning null adds no session providers beyond the default one.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? = null
}
