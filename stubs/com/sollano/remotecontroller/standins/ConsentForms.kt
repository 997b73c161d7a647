package com.sollano.remotecontroller.standins

import android.app.Activity

/**
 * Stand-in for the consent-management platform (a privacy-consent service, not rebuilt here): it
 * shows no form and answers at once; once consent was gathered, the privacy options form (what
 * "Manage data" opens) counts as available, until reset.
 */
object ConsentForms {
    var isFormAvailable = false
        private set

    fun gatherConsent(activity: Activity, onDone: () -> Unit) {
        isFormAvailable = true
        activity.runOnUiThread(onDone)
    }

    fun reset() {
        isFormAvailable = false
    }
}
