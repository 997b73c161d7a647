/*
 * Holds one lambda, created once, that draws FourthTouchPad with no arguments, so callers share a
 * single instance.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FourthTouchPadKt` {
    internal val touchPad: @Composable () -> Unit = { FourthTouchPad() }
}
