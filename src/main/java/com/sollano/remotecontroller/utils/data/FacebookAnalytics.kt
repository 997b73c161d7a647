/*
 * Offers an onboarding-event call that takes an Android Context and returns nothing.
 */
package com.sollano.remotecontroller.utils.data

import android.content.Context

object FacebookAnalytics {
    fun sendOnboardingEvent(context: Context) {
    }
}
