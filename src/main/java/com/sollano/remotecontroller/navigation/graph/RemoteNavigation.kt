/*
 * Registers the remote screen under one route string and lets callers navigate to it, so the
 * navigation call, the graph entry and the analytics tag all share the same constant.
 */
package com.sollano.remotecontroller.navigation.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

import com.sollano.remotecontroller.composables.mainScreens.RemoteRoute
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

const val remoteRoute = "remote_route"

fun NavController.navigateToRemoteGraph(navOptions: NavOptions? = null) = navigate(remoteRoute, navOptions)

fun NavGraphBuilder.remoteGraph(
    bottomBar: @Composable () -> Unit
) {
    composable(route = remoteRoute) {
        // Passes the route string to ScreenAnalytics, so the screen is tagged with the same value
        // used to navigate here.
        ScreenAnalytics(remoteRoute)
        RemoteRoute(
            bottomBar = bottomBar
        )
    }
}
