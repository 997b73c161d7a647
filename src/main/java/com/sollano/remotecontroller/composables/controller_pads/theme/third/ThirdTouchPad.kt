package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.runtime.Composable
import com.sollano.remotecontroller.composables.controller_pads.TouchPad

/**
 * The third theme's touchpad: the shared TouchPad, whose first gesture opens premium while unpaid.
 */
@Composable
fun ThirdTouchPad(
    navigateToPremium: () -> Unit,
    onSingleTap: () -> Unit,
    onSwipe: (Double, Double) -> Unit,
    onPositionReset: () -> Unit
) {
    TouchPad(
        onPremiumTriggered = navigateToPremium,
        onClick = onSingleTap,
        onTouch = onSwipe,
        onStopTouch = onPositionReset
    )
}
