/*
 * Suspending callback whose signature fits a LaunchedEffect-style block; it copies the global
 * themeColors value into the shared state, so composables that read that state pick up the current
 * preset.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.themeColors
import kotlinx.coroutines.CoroutineScope

internal class PadThemeColorsUpdate(private val themeColorsState: MutableState<ColorPresets>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        themeColorsState.value = themeColors
    }
}
