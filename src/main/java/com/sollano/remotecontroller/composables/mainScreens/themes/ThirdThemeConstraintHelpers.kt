/*
 * Composable body for the third theme's touch pad: it records the run on contentTracker, marks the
 * composition source as content while it is still unknown, resets scope and draws ThirdTouchPad
 * with the premium navigation callback and three handlers built from connectionViewModel. After
 * each committed composition a ThirdThemeSaveConstraintSet snapshots the scope into start and end
 * or onto channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import android.annotation.SuppressLint
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdTouchPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.channels.Channel

@Suppress("ComposableNaming")
internal class ThirdThemeConstraintHelpers @SuppressLint("RestrictedApi") constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val navigateToPremium: () -> Unit,
    private val connectionViewModel: ConnectionViewModel
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that was set earlier is left as it is.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()

        val onClick = navigateToPremium
        // Each handler is remembered per connectionViewModel, so ThirdTouchPad receives the same
        // instances until the view model changes.
        val onPadTouch = remember(connectionViewModel) {
            PadTouchHandler(connectionViewModel)
        }

        val onButtonTouch = remember(connectionViewModel) {
            ButtonTouchHandler(connectionViewModel)
        }

        val onTempTileTouch = remember(connectionViewModel) {
            TempTileTouchHandler(connectionViewModel)
        }

        ThirdTouchPad(
            navigateToPremium = onClick,
            onPadTouch = onPadTouch,
            onButtonTouch = onButtonTouch,
            onTempTileTouch = onTempTileTouch
        )

        // Keyed on scope and channel only; start and end are not keys, so the remembered instance
        // keeps the states it was first built with.
        val onPositioned = remember(scope, channel) {
            ThirdThemeSaveConstraintSet(scope, start, end, channel)
        }
        SideEffect(onPositioned)
    }
}
