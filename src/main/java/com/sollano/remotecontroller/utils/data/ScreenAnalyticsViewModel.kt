/*
 * Gives composables a Hilt-injected view model whose methods pass their arguments unchanged to
 * FirebaseAnalyticsService, so screens can log without holding the service. The Hilt binding
 * decides which implementation runs, here the Firebase one from SettingsStoreModule.
 */
package com.sollano.remotecontroller.utils.data

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class ScreenAnalyticsViewModel @Inject constructor(
    private val firebaseAnalyticsService: FirebaseAnalyticsService
) : ViewModel() {
    /**
     * Called by ScreenAnalytics from its LaunchedEffect.
     */
    fun sendScreenEvent(screenName: String) {
        firebaseAnalyticsService.screenView(screenName)
    }

    fun callNavigationCallback(from: String) {
        firebaseAnalyticsService.callNavigationCallback(from)
    }

    fun logNavigationAttempt(from: String, targetRoute: String, currentRoute: String?, backStackSize: Int, hasNavigated: Boolean) {
        firebaseAnalyticsService.logNavigationAttempt(from, targetRoute, currentRoute, backStackSize, hasNavigated)
    }

    fun logNavigationError(from: String, errorMessage: String, currentRoute: String?, backStackSize: Int) {
        firebaseAnalyticsService.logNavigationError(from, errorMessage, currentRoute, backStackSize)
    }

    fun logNavigationSuccess(from: String, targetRoute: String) {
        firebaseAnalyticsService.logNavigationSuccess(from, targetRoute)
    }
}
