/*
 * Turns NavigationEvent requests into NavHostController calls. navigate launches processEvent on
 * the main dispatcher, which first records the event, current route, lifecycle state and back
 * stack size as Crashlytics keys. It then drops the event if the current entry is not resumed, and
 * otherwise dispatches to a helper. Back-style helpers fall back to the Remote top-level graph
 * when nothing can be popped. Exceptions thrown while navigating are reported to Crashlytics
 * instead of reaching the caller.
 */
package com.sollano.remotecontroller.navigation

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.navigation.graph.navigateToAppsGraph
import com.sollano.remotecontroller.navigation.graph.navigateToCastGraph
import com.sollano.remotecontroller.navigation.graph.navigateToConnectionGraph
import com.sollano.remotecontroller.navigation.graph.navigateToRemoteGraph
import com.sollano.remotecontroller.navigation.graph.navigateToSettingsGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class NavigationManager(
    private val navController: NavHostController,
    private val scope: CoroutineScope
) {

    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * With no replay, a collector that subscribes later sees no earlier events; the one extra
     * buffer slot lets one emission wait without suspending while collectors are behind.
     */
    private val _navigationEvents = MutableSharedFlow<NavigationEvent>(
        replay = 0,
        extraBufferCapacity = 1
    )

    val navigationEvents: SharedFlow<NavigationEvent> = _navigationEvents.asSharedFlow()

    fun navigate(event: NavigationEvent) {
        // Main.immediate runs processEvent without re-dispatching when the caller is already on
        // the main thread, where NavController calls are made; from any other thread the work is
        // posted to the main thread.
        scope.launch(Dispatchers.Main.immediate) {
            processEvent(event)
        }
    }

    private fun processEvent(event: NavigationEvent) {
        // These are read before any navigation, so the Crashlytics keys and the lifecycle guard
        // describe the screen that sent the event.
        val currentRoute = navController.currentBackStackEntry?.destination?.route
        val currentEntryState = navController.currentBackStackEntry?.lifecycle?.currentState
        val currentBackStackSize = navController.currentBackStack.value.size

        crashlytics.setCustomKey("nav_event", event::class.java.simpleName)
        crashlytics.setCustomKey("nav_current_route", currentRoute ?: "null")
        crashlytics.setCustomKey("nav_entry_state", currentEntryState?.name ?: "null")
        crashlytics.setCustomKey("nav_back_stack_size", currentBackStackSize)

        // Only PremiumBack may navigate while the current entry is not resumed;
        // every other event is dropped until the entry reaches RESUMED.
        val isAllowedWhilePaused = event is NavigationEvent.PremiumBack
        // A null state, meaning no current entry, does not block. For example, an event that
        // arrives while the entry is only STARTED during a transition is logged and discarded, not
        // queued for later.
        if (!isAllowedWhilePaused && currentEntryState != null &&
            !currentEntryState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            crashlytics.log("Navigation blocked for ${event::class.java.simpleName}: entry state is $currentEntryState")
            return
        }

        try {
            when (event) {
                // From connection screen
                NavigationEvent.ConnectionToRemote -> handleConnectionToRemote(currentRoute)

                // Only this path passes true as the premium argument; every other route to premium
                // passes false.
                NavigationEvent.ConnectionToPremium -> navigateToPremium(isAdsNeeded = true)

                NavigationEvent.CloseConnection -> handleCloseConnection(currentRoute)

                // From keyboard screen
                NavigationEvent.OpenKeyboard -> handleOpenKeyboard()

                NavigationEvent.KeyboardBack -> popBackStackOrGoToRemote()

                // Navigating to premium
                NavigationEvent.RemoteToPremium,
                NavigationEvent.CastToPremium,
                NavigationEvent.SettingsToPremium,
                NavigationEvent.ThemesToPremium -> navigateToPremium(isAdsNeeded = false)

                // Navigating to connection
                NavigationEvent.RemoteToConnection,
                NavigationEvent.AppsToConnection,
                NavigationEvent.CastToConnection -> navigateToConnection()

                NavigationEvent.OpenThemes -> navController.navigate("themes_route")

                // Back navigation
                NavigationEvent.ThemesBack -> popBackStackOrGoToRemote()

                NavigationEvent.PremiumBack -> {
                    Log.d("morgan", "click 1")
                    // The flag is cleared before popping, so it is already false whether the pop
                    // succeeds or falls back to Remote.
                    Application.isPremiumNeeded = false
                    popBackStackOrGoToRemote()
                }

                // Top-level navigation
                is NavigationEvent.NavigateToTopLevel -> navigateToTopLevel(event.destination)

                // The Boolean result is ignored here, so if the pop fails nothing else happens,
                // unlike the other back events.
                NavigationEvent.NavigateBack -> navController.popBackStack()
            }
        } catch (e: IllegalStateException) {
            // Both branches set the same key and record a non-fatal report, so a navigation
            // failure never propagates out of the launched coroutine.
            crashlytics.setCustomKey("nav_error", e.message ?: "unknown")
            crashlytics.recordException(e)
        } catch (e: Exception) {
            crashlytics.setCustomKey("nav_error", e.message ?: "unknown")
            crashlytics.recordException(e)
        }
    }

    private fun handleCloseConnection(currentRoute: String?) {
        // Any route other than connection_route makes this a no-op, so a repeated close that
        // arrives after the connection screen has already been popped does nothing.
        if (currentRoute != "connection_route") {
            crashlytics.log("Navigation skipped: already on $currentRoute")
            return
        }

        popConnectionAndGoToRemote()
    }

    /**
     * Uses the same guard and ending as handleCloseConnection, so these two events behave
     * identically.
     */
    private fun handleConnectionToRemote(currentRoute: String?) {
        if (currentRoute != "connection_route") {
            crashlytics.log("Navigation skipped: already on $currentRoute")
            return
        }

        popConnectionAndGoToRemote()
    }

    private fun popConnectionAndGoToRemote() {
        // Pop up to and including the connection route; if it isn't on the
        // back stack, or the pop leaves the back stack empty, go to Remote instead.
        val popped = navController.popBackStack("connection_route", inclusive = true)
        // popBackStack returns false when connection_route is not on the back stack.
        if (!popped || navController.currentBackStackEntry == null) {
            navigateToTopLevel(TopLevelDestination.Remote)
        }
    }

    private fun handleOpenKeyboard() {
        // Users who have not purchased are sent to the premium screen, with ads flag false,
        // instead of the keyboard.
        if (Application.isPurchased) {
            navController.navigate("keyboard_route")
        } else {
            navigateToPremium(isAdsNeeded = false)
        }
    }

    private fun navigateToPremium(isAdsNeeded: Boolean) {
        // The flag becomes a path segment, producing premium_route/true or premium_route/false.
        navController.navigate("premium_route/$isAdsNeeded")
    }

    private fun navigateToConnection() {
        // Single-top stops a repeated request from stacking a second copy of a destination that is
        // already on top.
        navController.navigateToConnectionGraph(
            NavOptions.Builder().setLaunchSingleTop(true).build()
        )
    }

    private fun popBackStackOrGoToRemote() {
        // popBackStack returns false when nothing could be popped; in that case Remote is opened
        // instead of leaving the user where they are.
        if (!navController.popBackStack()) {
            navigateToTopLevel(TopLevelDestination.Remote)
        }
    }

    private fun navigateToTopLevel(destination: TopLevelDestination) {
        val currentDestination = navController.currentDestination
        val currentRoute = currentDestination?.route

        val destinationRoute = when (destination) {
            TopLevelDestination.Remote -> "remote_route"
            TopLevelDestination.Apps -> "apps_route"
            TopLevelDestination.Settings -> "settings_route"
            TopLevelDestination.Cast -> "cast_route"
        }

        // Already on this destination
        if (currentRoute == destinationRoute) return

        // Popping to the graph's start destination with saveState, plus restoreState, means
        // switching tabs saves the old tab's stack and restores the new one's. As a result, only
        // one tab's stack sits above the start destination.
        val navOptions = navOptions {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }

        when (destination) {
            TopLevelDestination.Remote -> navController.navigateToRemoteGraph(navOptions)
            TopLevelDestination.Apps -> navController.navigateToAppsGraph(navOptions)
            TopLevelDestination.Settings -> navController.navigateToSettingsGraph(navOptions)
            TopLevelDestination.Cast -> navController.navigateToCastGraph(navOptions)
        }
    }
}
