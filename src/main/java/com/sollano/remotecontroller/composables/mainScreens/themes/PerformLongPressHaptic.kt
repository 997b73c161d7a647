/*
 * Fires long-press haptic feedback on the given HapticFeedback. Because it is a suspend operator,
 * it must be called from a coroutine.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class PerformLongPressHaptic(
    private val haptic: HapticFeedback
) {
    suspend operator fun invoke() {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
