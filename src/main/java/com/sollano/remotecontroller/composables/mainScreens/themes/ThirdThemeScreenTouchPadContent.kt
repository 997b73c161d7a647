/*
 * Composes the third theme's touch pad inside a ConstraintLayout scope, passing it tap, swipe and
 * reset handlers bound to the ConnectionViewModel. It clears the scope on each pass and, when the
 * scope's helper hash differs from its value before clearing, schedules onHelpersChanged to run
 * after composition.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdTouchPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

class ThirdThemeScreenTouchPadContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val navigateToPremium: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Taken before reset so the comparison below can tell whether this pass changed the
        // helpers.
        val helperTracker = scope.helpersHashCode
        scope.reset()
        ThirdTouchPad(
            navigateToPremium = navigateToPremium,
            onSingleTap = remember(key1 = connectionViewModel) {
                TouchPadPressAction(connectionViewModel)
            },
            onSwipe = remember(key1 = connectionViewModel) {
                PadTouchMove(connectionViewModel)
            },
            onPositionReset = remember(key1 = connectionViewModel) {
                TouchPadStopAction(connectionViewModel)
            }
        )
        if (scope.helpersHashCode != helperTracker) {
            SideEffect(effect = onHelpersChanged)
        }
    }
}
