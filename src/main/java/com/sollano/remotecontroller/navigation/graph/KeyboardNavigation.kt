/*
 * Wires the keyboard screen into navigation: keyboardGraph registers a destination at
 * keyboardRoute, and navigateToKeyboardGraph reaches it by that same constant, which is also
 * reported to ScreenAnalytics.
 */
package com.sollano.remotecontroller.navigation.graph

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.sollano.remotecontroller.composables.KeyboardRoute
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

const val keyboardRoute = "keyboard_route"

fun NavController.navigateToKeyboardGraph(navOptions: NavOptions? = null) {
    navigate(keyboardRoute, navOptions)
}

fun NavGraphBuilder.keyboardGraph() {
    composable(keyboardRoute) {
        ScreenAnalytics(keyboardRoute)
        KeyboardRoute()
    }
}
