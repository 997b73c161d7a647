/*
 * Draws FifthNavigationTabsBar with a remembered page callback that does nothing; the tabsBar
 * singleton wraps it.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun ComposableSingletonsFifthNavigationTabsBar1() {
    FifthNavigationTabsBar(
        onPageChanged = remember { { _: Int -> } }
    )
}
