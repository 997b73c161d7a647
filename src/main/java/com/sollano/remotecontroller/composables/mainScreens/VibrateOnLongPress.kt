/*
 * Plays the long-press haptic feedback through the given HapticFeedback instance and does nothing
 * else.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

fun vibrateOnLongPress(haptic: HapticFeedback){
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
}
