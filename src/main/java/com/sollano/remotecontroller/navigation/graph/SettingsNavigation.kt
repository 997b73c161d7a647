/*
 * Registers the settings screen under a single route string and provides a navigation helper, so
 * the navigate call, the graph entry and the analytics tag cannot drift apart.
 */
package com.sollano.remotecontroller.navigation.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

import com.sollano.remotecontroller.composables.mainScreens.SettingsRoute
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

const val settingsRoute = "settings_route"

fun NavController.navigateToSettingsGraph(navOptions: NavOptions? = null) = navigate(settingsRoute, navOptions)

fun NavGraphBuilder.settingsGraph(
    bottomBar: @Composable () -> Unit
) {
    composable(route = settingsRoute) {
        // Tags the destination with its own route constant before composing the settings screen
        // with the caller's bottom bar.
        ScreenAnalytics(settingsRoute)
        SettingsRoute(
            bottomBar = bottomBar
        )
    }
}
