/*
 * Handles the apply action of the theme picker: a premium theme only fires the premium callback,
 * while any other theme is passed with its color to the view model before the back callback fires.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sollano.remotecontroller.ui.viewModels.ThemeColor
import com.sollano.remotecontroller.ui.viewModels.ThemeViewModel

private class ApplyThemeAction(
    private val onShowPremium: (() -> Unit)?,
    private val themeViewModel: ThemeViewModel,
    private val onClickBack: (() -> Unit)?,
    private val activeTheme: MutableIntState,
    private val activeColor: MutableState<ThemeColor>,
) : () -> Unit {

    override fun invoke() {
        // The state is read on each click, so the latest picker selection is the one applied.
        if (isPremiumTheme(activeTheme.intValue)) {
            onShowPremium?.invoke()
        } else {
            themeViewModel.applyTheme(activeTheme.intValue, activeColor.value)
            onClickBack?.invoke()
        }
    }
}
