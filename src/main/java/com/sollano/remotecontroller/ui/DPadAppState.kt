/*
 * Holds the app-wide UI state that the root composable reads: the navigation controller, a
 * coroutine scope, the window size class and an offline flag. The composable getters read the
 * current back stack entry, so callers recompose when the destination changes.
 * rememberDPadAppState keeps one instance until one of its four inputs changes.
 */
package com.sollano.remotecontroller.ui

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.navigation.graph.remoteRoute
import com.sollano.remotecontroller.navigation.graph.settingsRoute
import com.sollano.remotecontroller.utils.NetworkMonitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Stable
class DPadAppState(
    val navController: NavHostController,
    val coroutineScope: CoroutineScope,
    val windowSizeClass: WindowSizeClass,
    networkMonitor: NetworkMonitor,
) {

    /**
     * Inverts the online flow and keeps its latest value while collected, stopping 5000 ms after
     * the last collector leaves; before the first emission it reports false, meaning online.
     */
    val isOffline: StateFlow<Boolean> = networkMonitor.isOnline
        .map(Boolean::not)
        .stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            false,
        )

    val topLevelDestinations: List<TopLevelDestination> = TopLevelDestination.entries

    val currentDestination: NavDestination?
        @Composable get() = navController.currentBackStackEntryAsState().value?.destination

    val currentTopLevelDestination: TopLevelDestination?
        @Composable get() = when (currentDestination?.route) {
            remoteRoute -> TopLevelDestination.Remote
            "apps_route" -> TopLevelDestination.Apps
            "cast_route" -> TopLevelDestination.Cast
            settingsRoute -> TopLevelDestination.Settings
            else -> null
        }

    val shouldShowBottomBar: Boolean
        /**
         * Shown only on compact width while a top-level tab is on screen; for example, compact
         * width on the themes route gives false.
         */
        @Composable get() = windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact &&
                currentTopLevelDestination != null

    val isAdsNeeded: Boolean
        /**
         * True exactly when the current destination is not a top-level tab, including while no
         * destination exists yet.
         */
        @Composable get() = currentTopLevelDestination == null
}

@Composable
fun rememberDPadAppState(
    windowSizeClass: WindowSizeClass,
    networkMonitor: NetworkMonitor,
    scope: CoroutineScope = rememberCoroutineScope(),
    controller: NavHostController = rememberNavController(),
) = remember(controller, scope, windowSizeClass, networkMonitor) {
    DPadAppState(
        navController = controller,
        coroutineScope = scope,
        windowSizeClass = windowSizeClass,
        networkMonitor = networkMonitor
    )
}
