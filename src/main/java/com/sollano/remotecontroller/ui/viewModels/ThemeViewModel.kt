/*
 * Passes theme and colour reads and writes straight through to Application's getters and setters.
 */
package com.sollano.remotecontroller.ui.viewModels

import androidx.lifecycle.ViewModel
import com.sollano.remotecontroller.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Reads and stores the remote's theme and colour (Application's preferences).
 */
@HiltViewModel
class ThemeViewModel @Inject constructor() : ViewModel() {
    /**
     * Any stored id that matches no ThemeColor falls back to Blue.
     */
    fun provideActiveColor(): ThemeColor =
        ThemeColor.entries.find { it.id == Application.getThemeColor() } ?: ThemeColor.Blue

    fun provideActiveThemeId(): Int = Application.getThemeId()

    /**
     * Writes the theme first and then the colour, in two separate writes.
     */
    fun applyTheme(themeId: Int, color: ThemeColor) {
        Application.setThemeId(themeId)
        Application.setThemeColor(color.id)
    }
}
