package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

// Performs a long press haptic feedback from a coroutine
suspend inline fun performLongPressHaptic(haptic: HapticFeedback) {
    // Only the feedback call runs here, and it does not wait for the haptic to finish.
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
}
