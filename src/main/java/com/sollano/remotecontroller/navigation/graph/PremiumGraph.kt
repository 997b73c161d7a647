package com.sollano.remotecontroller.navigation.graph

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.sollano.remotecontroller.composables.mainScreens.PremiumRoute
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

const val premiumRoute = "premium_route"

/**
 * Names both the route placeholder and the argument key, so the two cannot drift apart.
 */
internal const val IS_ADS_NEEDED = "is_ads_needed"

fun NavController.navigateToPremiumGraph(navOptions: NavOptions? = null) {
    this.navigate(premiumRoute, navOptions)
}

/**
 * Registers the premium screen with one boolean path argument; for example, "premium_route/true"
 * yields showBanner true.
 */
fun NavGraphBuilder.premiumGraph() {
    composable(
        "$premiumRoute/{$IS_ADS_NEEDED}",
        arguments = listOf(
            navArgument(IS_ADS_NEEDED) {
                // NavType.BoolType parses the path segment as a boolean, and defaultValue false
                // covers a navigation that omits it.
                type = NavType.BoolType
                defaultValue = false
            }
        )
    ) {
        // Analytics gets the bare premiumRoute rather than the pattern with its placeholder.
        ScreenAnalytics(premiumRoute)
        // arguments may be null, so the elvis below falls back to false, matching the declared
        // default.
        val bundle = it.arguments
        PremiumRoute(
            showBanner = bundle?.getBoolean(IS_ADS_NEEDED) ?: false
        )
    }
}
