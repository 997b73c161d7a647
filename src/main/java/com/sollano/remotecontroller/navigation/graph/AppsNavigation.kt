/*
 * Wires the apps screen into navigation under one fixed string route: appsGraph registers the
 * destination, and navigateToAppsGraph jumps to it by the same constant, so both must share
 * appsRoute.
 */
package com.sollano.remotecontroller.navigation.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.sollano.remotecontroller.composables.mainScreens.AppsRoute
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

const val appsRoute = "apps_route"

fun NavController.navigateToAppsGraph(navOptions: NavOptions? = null) {
    this.navigate(appsRoute, navOptions)
}

fun NavGraphBuilder.appsGraph(bottomBar: @Composable () -> Unit) {
    composable(appsRoute) {
        // Reports the route string to ScreenAnalytics on each composition of this destination,
        // before the screen content is drawn.
        ScreenAnalytics(appsRoute)
        AppsRoute(bottomBar = bottomBar)
    }
}
