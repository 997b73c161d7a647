/*
 * Declares the analytics calls for screen views and for navigation attempts, errors and successes,
 * so callers and the Hilt binding depend on this contract rather than on an implementation.
 */
package com.sollano.remotecontroller.utils.data

interface FirebaseAnalyticsService {
    fun screenView(screen: String)
    fun callNavigationCallback(from: String)
    fun logNavigationAttempt(from: String, targetRoute: String, currentRoute: String?, backStackSize: Int, hasNavigated: Boolean)
    fun logNavigationError(from: String, errorMessage: String, currentRoute: String?, backStackSize: Int)
    fun logNavigationSuccess(from: String, targetRoute: String)
}
