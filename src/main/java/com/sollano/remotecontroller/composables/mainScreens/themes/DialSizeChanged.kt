/*
 * Writes each reported DpSize into the shared state, so composables that read that state recompose
 * when the stored size changes.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpSize

internal class DialSizeChanged(
    private val dialPadOriginalSize: MutableState<DpSize>
    ) : (DpSize) -> Unit {
        override fun invoke(size: DpSize) {
            dialPadOriginalSize.value = size
        }
    }
