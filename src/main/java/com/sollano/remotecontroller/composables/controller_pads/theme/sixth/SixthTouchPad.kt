package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.runtime.Composable
import com.sollano.remotecontroller.composables.controller_pads.TouchPad

/**
 * Page 1 of the sixth theme: the shared TouchPad, so the first gesture opens premium while the
 * app is not purchased; a tap, a move and the end of a drag go to the three mouse callbacks.
 */
@Composable
fun SixthTouchPad(
    onPremiumClick: (() -> Unit)? = null,
    onMouseLeftUp: (() -> Unit)? = null,
    onMouseMove: ((Double, Double) -> Unit)? = null,
    onMouseRightUp: (() -> Unit)? = null
) {
    TouchPad(
        onPremiumTriggered = onPremiumClick,
        onClick = onMouseLeftUp,
        onTouch = onMouseMove,
        onStopTouch = onMouseRightUp
    )
}
