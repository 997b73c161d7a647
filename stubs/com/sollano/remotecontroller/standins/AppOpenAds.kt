package com.sollano.remotecontroller.standins

import android.app.Activity
import android.content.Context

/**
 * Stand-in for the app-open ad service (an ad network, not rebuilt here): it initialises, loads
 * nothing and so never has an ad to show.
 */
object AppOpenAds {
    var isInitialized = false
        private set

    fun initialize(context: Context) {
        isInitialized = true
    }

    /** There is no ad network here, so no ad is ever loaded. */
    fun load(context: Context, adUnitId: String): Boolean = false

    /** Never reached here, as no ad loads: an ad would show and report its dismissal. */
    fun show(activity: Activity, onDismissed: () -> Unit) = onDismissed()
}
