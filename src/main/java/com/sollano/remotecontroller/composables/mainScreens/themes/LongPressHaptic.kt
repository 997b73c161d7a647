/*
 * Suspending helper that fires one long-press haptic pulse, so it must be called from a coroutine.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

suspend fun performLongPressHaptic(haptic: HapticFeedback) {
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
}
