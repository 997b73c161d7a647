package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.Composable

/**
 * Emits no UI content, whatever showBanner is.
 */
@Composable
fun PremiumRoute(showBanner: Boolean = true) {
}
