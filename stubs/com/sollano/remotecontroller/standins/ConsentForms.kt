package com.sollano.remotecontroller.standins

import android.app.Activity
import android.os.Handler

/**
 * Stand-in for the consent-management platform (a privacy-consent service, not rebuilt here): it
 * shows no form and answers a moment later on the main thread, as the service's round trip would;
 * once consent was gathered, the privacy options form (what "Manage data" opens) counts as
 * available, until reset.
 */
object ConsentForms {
    var isFormAvailable = false
        private set

    fun gatherConsent(activity: Activity, onDone: () -> Unit) {
        isFormAvailable = true
        Handler(activity.mainLooper).postDelayed(onDone, ANSWER_DELAY_MS)
    }

    const val ANSWER_DELAY_MS = 500L

    fun reset() {
        isFormAvailable = false
    }
}
