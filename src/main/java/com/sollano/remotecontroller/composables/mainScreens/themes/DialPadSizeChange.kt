/*
 * Callback that writes each reported size into shared state, replacing the previous one;
 * updateDialPadScale reads this state as the original size.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpSize

class DialPadSizeChange(
    private val dialPadOriginalSize: MutableState<DpSize>,
) : (DpSize) -> Unit {
    override fun invoke(size: DpSize) {
        dialPadOriginalSize.value = size
    }
}
