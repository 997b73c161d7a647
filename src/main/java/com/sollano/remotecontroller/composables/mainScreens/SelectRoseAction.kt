/*
 * Sets the shared active color state to rose, and the apply action later hands that value on.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import com.sollano.remotecontroller.ui.viewModels.ThemeColor

private class SelectRoseAction(
    private val activeColor: MutableState<ThemeColor>,
) : () -> Unit {

    override fun invoke() {
        activeColor.value = ThemeColor.Rose
    }
}
