/*
 * Stores the chosen theme index in the shared state that the apply action reads.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableIntState

private class ThemeChangeHandler(
    private val activeTheme: MutableIntState,
) : (Int) -> Unit {

    override fun invoke(theme: Int) {
        activeTheme.intValue = theme
    }
}
