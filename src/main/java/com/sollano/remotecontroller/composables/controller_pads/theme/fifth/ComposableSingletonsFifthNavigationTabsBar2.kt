/*
 * Same as its twin: draws FifthNavigationTabsBar with a remembered no-op page callback, and
 * otherTabsBar wraps it.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun ComposableSingletonsFifthNavigationTabsBar2() {
    FifthNavigationTabsBar(
        onPageChanged = remember { { _: Int -> } }
    )
}
