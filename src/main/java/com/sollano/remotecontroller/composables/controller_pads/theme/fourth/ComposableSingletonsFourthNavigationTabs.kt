/*
 * Holds two lambdas that both draw FourthNavigationTabsBar with an empty trailing lambda, so they
 * render the same bar.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FourthNavigationTabsKt` {
    internal val tabsBar: @Composable () -> Unit = { FourthNavigationTabsBar { } }
    internal val otherTabsBar: @Composable () -> Unit = { FourthNavigationTabsBar { } }
}
