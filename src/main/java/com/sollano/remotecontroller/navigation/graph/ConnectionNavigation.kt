/*
 * Wires the connection screen into navigation under one fixed string route: connectionGraph
 * registers it, and navigateToConnectionGraph reaches it by the same constant, which also tags
 * ScreenAnalytics.
 */
package com.sollano.remotecontroller.navigation.graph

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.sollano.remotecontroller.composables.ConnectionRoute
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

const val connectionRoute = "connection_route"

fun NavController.navigateToConnectionGraph(navOptions: NavOptions? = null) {
    this.navigate(connectionRoute, navOptions)
}

/**
 * Unlike the apps and cast graphs, this takes no bar composable.
 */
fun NavGraphBuilder.connectionGraph() {
    composable(connectionRoute) {
        ScreenAnalytics(connectionRoute)
        ConnectionRoute()
    }
}
