/*
 * Declares the composition local through which composables read the shared NavigationManager.
 */
package com.sollano.remotecontroller.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal for providing NavigationManager throughout the Composable tree.
 */
val LocalNavigationManager: ProvidableCompositionLocal<NavigationManager> = compositionLocalOf {
    // This default runs only when no value has been provided; error throws IllegalStateException.
    error("NavigationManager not provided. Make sure to wrap your composable with NavigationManagerProvider.")
}
