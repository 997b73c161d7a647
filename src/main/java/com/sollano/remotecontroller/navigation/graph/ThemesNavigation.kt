/*
 * Adds the theme selector destination and a navigation helper that share one route constant;
 * unlike the remote and settings entries, it takes no bottom bar and calls no analytics.
 */
package com.sollano.remotecontroller.navigation.graph

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.sollano.remotecontroller.composables.mainScreens.ThemeSelectorRoute

const val themesRoute = "themes_route"

fun NavController.navigateToThemesGraph(navOptions: NavOptions? = null) = navigate(themesRoute, navOptions)

fun NavGraphBuilder.themesGraph() {
    composable(route = themesRoute) {
        ThemeSelectorRoute()
    }
}
