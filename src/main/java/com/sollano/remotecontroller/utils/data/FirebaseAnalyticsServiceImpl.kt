/*
 * Sends screen views and navigation events to Firebase Analytics, with one named event per method
 * and its arguments as event parameters. The Firebase instance is fetched, and collection is
 * switched on, when this object is built, so every later call logs through it.
 */
package com.sollano.remotecontroller.utils.data

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent

class FirebaseAnalyticsServiceImpl(private val context: Context) : FirebaseAnalyticsService {

    /**
     * Set up in the constructor, so collection is enabled before any method here can log.
     */
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context).apply {
        setAnalyticsCollectionEnabled(true)
    }

    override fun screenView(screen: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("screen_name", screen)
        }
    }

    override fun callNavigationCallback(from: String) {
        firebaseAnalytics.logEvent("navigation_callback") {
            param("screen_name", from)
        }
    }

    override fun logNavigationAttempt(from: String, targetRoute: String, currentRoute: String?, backStackSize: Int, hasNavigated: Boolean) {
        firebaseAnalytics.logEvent("nav_attempt") {
            param("from_screen", from)
            param("target_route", targetRoute)
            // A null route is sent as the text "null", so this parameter always carries a string
            // value.
            param("current_route", currentRoute ?: "null")
            // Widened to Long, the numeric type the event builder takes. hasNavigated below is
            // sent as the text true or false instead.
            param("back_stack_size", backStackSize.toLong())
            param("has_navigated", if (hasNavigated) "true" else "false")
        }
    }

    override fun logNavigationError(from: String, errorMessage: String, currentRoute: String?, backStackSize: Int) {
        firebaseAnalytics.logEvent("nav_error") {
            param("from_screen", from)
            // A 250-character message is sent as its first 100 characters, and a shorter one
            // passes unchanged.
            param("error_message", errorMessage.take(100)) // Limit length
            param("current_route", currentRoute ?: "null")
            param("back_stack_size", backStackSize.toLong())
        }
    }

    override fun logNavigationSuccess(from: String, targetRoute: String) {
        firebaseAnalytics.logEvent("nav_success") {
            param("from_screen", from)
            param("target_route", targetRoute)
        }
    }
}
