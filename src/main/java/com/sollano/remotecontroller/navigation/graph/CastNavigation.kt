/*
 * Wires the cast screen into navigation under one fixed string route: castGraph registers the
 * destination, and navigateToCastGraph jumps to it by the same constant, so both must share
 * castRoute.
 */
package com.sollano.remotecontroller.navigation.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.sollano.remotecontroller.composables.mainScreens.CastRoute
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

const val castRoute = "cast_route"

fun NavController.navigateToCastGraph(navOptions: NavOptions? = null) {
    this.navigate(castRoute, navOptions)
}

fun NavGraphBuilder.castGraph(bottomBar: @Composable () -> Unit) {
    composable(castRoute) {
        ScreenAnalytics(castRoute)
        // The caller's bottomBar composable is handed on unchanged as the screen's topBar
        // parameter.
        CastRoute(topBar = bottomBar)
    }
}
