/*
 * Builds the second theme's screen inside a ConstraintLayout scope: four corner buttons and a
 * centred dial pad, each wired to the connection view model through remembered click handlers.
 * Writing contentTracker pairs this content with SecondThemeMeasurePolicy, which reads the same
 * state, so every recomposition is followed by a new measure pass. The scope is reset and its refs
 * recreated on each call, and the helpersHashCode taken before and after lets onHelpersChanged run
 * only when the declarations changed something. The dial pads report their size back, and an
 * effect turns that size into a scale factor against centerW and centerH.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondDialPads
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * centerW and centerH give the area the dial pads must fit into, and they are read only inside the
 * scaling effect.
 */
internal class SecondThemeLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val openKeyboard: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker makes the measure policy re-measure after recomposition
        contentTracker.value = Unit
        // The hash is saved before reset and the new constraints so the check at the end can tell
        // whether this composition changed the helpers.
        val helpersHashCode = scope.helpersHashCode
        // The scope is reset so that refs and constraints are declared afresh on every call.
        scope.reset()
        // The five refs are destructured in order, one per child below, and each child binds its
        // ref once through constrainAs.
        val (keyboard, connection, resistance, voltage, dialPads) = scope.createRefs()
        with(scope) {
            // The keyboard button is pinned top-left, and zIndex 2 draws it above the dial pads,
            // which keep the default of zero.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(keyboard) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .wrapContentSize()
                    .zIndex(2f)
                    .padding(start = 8.dp, top = 8.dp),
                onClick = openKeyboard,
                shadowColor = whiteSecondInnerShadow,
                cornerRadius = 16.dp,
                blur = 2.dp,
                offsetY = 4.dp,
                offsetX = 7.dp,
                contentPadding = PaddingValues(0.dp),
                padding = PaddingValues(0.dp),
                content = ComposableSingletonsSecondThemeScreenKt.keyboardIcon
            )
            // The mute button sits top-right, and remember keyed on the view model keeps one
            // handler until the view model instance changes.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(connection) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .wrapContentSize()
                    .zIndex(2f)
                    .padding(top = 8.dp, end = 8.dp),
                onClick = remember(connectionViewModel) { DialMuteClick(connectionViewModel) },
                shadowColor = whiteSecondInnerShadow,
                cornerRadius = 16.dp,
                blur = 2.dp,
                offsetY = 4.dp,
                offsetX = 7.dp,
                contentPadding = PaddingValues(0.dp),
                padding = PaddingValues(0.dp),
                content = ComposableSingletonsSecondThemeScreenKt.muteIcon
            )
            // The back button sits bottom-left, with padding applied after wrapContentSize so that
            // it is inset 8dp from both edges.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(resistance) {
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentSize()
                    .zIndex(2f)
                    .padding(start = 8.dp, bottom = 8.dp),
                onClick = remember(connectionViewModel) { BackButtonClick(connectionViewModel) },
                shadowColor = whiteSecondInnerShadow,
                cornerRadius = 16.dp,
                blur = 2.dp,
                offsetY = 4.dp,
                offsetX = 7.dp,
                contentPadding = PaddingValues(0.dp),
                padding = PaddingValues(0.dp),
                content = ComposableSingletonsSecondThemeScreenKt.backIcon
            )
            // The home button sits bottom-right, mirroring the other three corners.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(voltage) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentSize()
                    .zIndex(2f)
                    .padding(end = 8.dp, bottom = 8.dp),
                onClick = remember(connectionViewModel) { HomeButtonClick(connectionViewModel) },
                shadowColor = whiteSecondInnerShadow,
                cornerRadius = 16.dp,
                blur = 2.dp,
                offsetY = 4.dp,
                offsetX = 7.dp,
                contentPadding = PaddingValues(0.dp),
                padding = PaddingValues(0.dp),
                content = ComposableSingletonsSecondThemeScreenKt.homeIcon
            )
            // The scale starts at 1, so the pads draw unscaled until the effect has run once.
            val scale = remember { mutableFloatStateOf(1f) }
            // The size starts at an assumed 200x200dp and is replaced once SecondDialPads reports
            // its real size through onSizeChanged.
            val actualSize = remember { mutableStateOf(DpSize(200.dp, 200.dp)) }
            val size = actualSize.value
            // The effect is keyed on the reported size. For example, a 300x240dp centre and
            // 200x200dp pads give min(1.5, 1.2) = 1.2, the largest scale that still fits both
            // dimensions.
            LaunchedEffect(size) {
                // Scale the dial pads so they fit the centre area
                scale.floatValue = minOf(
                    centerW.value / actualSize.value.width,
                    centerH.value / actualSize.value.height
                )
            }
            SecondDialPads(
                modifier = Modifier
                    .constrainAs(dialPads) {
                        // Linking both vertical and horizontal pairs to the parent centres the
                        // pads in the layout.
                        linkTo(parent.top, parent.bottom)
                        linkTo(parent.start, parent.end)
                    },
                scaleFactor = scale.value,
                onSizeChanged = { newSize ->
                    actualSize.value = newSize
                },
                onButtonClick = remember(connectionViewModel) { DialNumberClick(connectionViewModel) }
            )
        }
        // The callback is scheduled with SideEffect so it runs after the composition commits, and
        // only when the helpers hash moved.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
