package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FourthNavigationTabsKt` {
    /**
     * Both give the same output: the tab bar with an empty content lambda.
     */
    internal val lambda_1: @Composable () -> Unit = { FourthNavigationTabsBar { } }
    internal val lambda_2: @Composable () -> Unit = { FourthNavigationTabsBar { } }
}
