/*
 * Suspending action that fetches the theme colors with getThemeColors and writes the result into
 * the given Compose state.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.runtime.MutableState
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.getThemeColors

private class ThemeColorsUpdateAction(
    private val colorsState: MutableState<ColorPresets>
) {
    suspend operator fun invoke() {
        // The state changes only after getThemeColors returns, so it must run inside a coroutine.
        colorsState.value = getThemeColors()
    }
}
