/*
 * Builds the app's root NavHost on the app state's controller, starting at "connection_route"
 * unless the caller passes another route, and registers eight feature graphs. A single
 * NavigationManager is created from the controller and a composition-bound coroutine scope, then
 * published through LocalNavigationManager to every destination inside the host. The remote, apps,
 * settings and cast graphs each receive a bottom bar lambda. Each bar turns a tapped top-level
 * destination into a NavigateToTopLevel event sent to that shared manager.
 */
package com.sollano.remotecontroller.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.compose.NavHost

import com.sollano.remotecontroller.navigation.graph.appsGraph
import com.sollano.remotecontroller.navigation.graph.castGraph
import com.sollano.remotecontroller.navigation.graph.connectionGraph
import com.sollano.remotecontroller.navigation.graph.keyboardGraph
import com.sollano.remotecontroller.navigation.graph.premiumGraph
import com.sollano.remotecontroller.navigation.graph.remoteGraph
import com.sollano.remotecontroller.navigation.graph.settingsGraph
import com.sollano.remotecontroller.navigation.graph.themesGraph
import com.sollano.remotecontroller.ui.DPadAppState
import com.sollano.remotecontroller.ui.DPadBottomBar

/**
 * Top-level navigation graph.
 *
 * The navigation graph defined in this file defines the different top level routes and
 * provides a [NavigationManager] to the composables below it.
 */
@Composable
fun DPadNavHost(
    appState: DPadAppState,
    modifier: Modifier = Modifier,
    startDestination: String = "connection_route",
) {
    // The NavHost and the NavigationManager are built on this same controller instance.
    val navController = appState.navController
    // This scope is cancelled when DPadNavHost leaves the composition, so the manager's scope
    // lives only as long as this host.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on both values, so recompositions reuse one manager; a new instance is built only when
    // the controller or the scope changes.
    val navigationManager = remember(navController, coroutineScope) {
        NavigationManager(navController, coroutineScope)
    }

    // Only composables inside this block can read the manager; a read outside it falls back to the
    // local's default, which throws.
    CompositionLocalProvider(LocalNavigationManager provides navigationManager) {
        // All four transition lambdas return None, so both forward navigation and pops switch
        // screens without animation.
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            // The connection, premium, keyboard and themes graphs take no bottom bar argument.
            connectionGraph()

            premiumGraph()

            keyboardGraph()

            themesGraph()

            // The bar reads the top-level destinations and current destination from appState
            // whenever the lambda runs, so its highlight follows navigation. A tap wraps the
            // chosen destination in NavigateToTopLevel for the shared manager.
            remoteGraph(
                bottomBar = {
                    DPadBottomBar(
                        destinations = appState.topLevelDestinations,
                        onNavigateToDestination = { destination ->
                            navigationManager.navigate(
                                NavigationEvent.NavigateToTopLevel(destination)
                            )
                        },
                        currentDestination = appState.currentDestination,
                        modifier = Modifier.testTag("NiaBottomBar"),
                    )
                }
            )

            // Same bar as the remote graph; a change to the bar must be repeated in all four
            // copies.
            appsGraph(
                bottomBar = {
                    DPadBottomBar(
                        destinations = appState.topLevelDestinations,
                        onNavigateToDestination = { destination ->
                            navigationManager.navigate(
                                NavigationEvent.NavigateToTopLevel(destination)
                            )
                        },
                        currentDestination = appState.currentDestination,
                        modifier = Modifier.testTag("NiaBottomBar"),
                    )
                }
            )

            // Identical bar lambda, repeated per graph.
            settingsGraph(
                bottomBar = {
                    DPadBottomBar(
                        destinations = appState.topLevelDestinations,
                        onNavigateToDestination = { destination ->
                            navigationManager.navigate(
                                NavigationEvent.NavigateToTopLevel(destination)
                            )
                        },
                        currentDestination = appState.currentDestination,
                        modifier = Modifier.testTag("NiaBottomBar"),
                    )
                }
            )

            // Identical bar lambda, repeated per graph.
            castGraph(
                bottomBar = {
                    DPadBottomBar(
                        destinations = appState.topLevelDestinations,
                        onNavigateToDestination = { destination ->
                            navigationManager.navigate(
                                NavigationEvent.NavigateToTopLevel(destination)
                            )
                        },
                        currentDestination = appState.currentDestination,
                        modifier = Modifier.testTag("NiaBottomBar"),
                    )
                }
            )
        }
    }
}
