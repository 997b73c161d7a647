/*
 * Lays out a remote-control screen inside a ConstraintLayout scope: four icon buttons pinned to
 * the parent's corners and a touch pad beneath them. Keyboard, back, home and menu presses go to
 * the openKeyboard callback or the ConnectionViewModel, and touch-pad gestures go to the view
 * model. Content first marks the tracker and composition source, then resets the scope and creates
 * references for the buttons. After each successful composition, it signals the channel when the
 * start and end states differ.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.TouchPad
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.channels.Channel

/**
 * None of its state is created here: the tracker, composition source, start/end states and channel
 * all belong to the constructor's caller and are shared with it.
 */
internal class SecondThemeConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,

    private val channel: Channel<Unit>,

    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,

    private val openKeyboard: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val navigateToPremium: () -> Unit
) {

    @Composable
    fun Content() {
        // Writing the tracker forces its readers to recompose in the same pass as the content
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value already set is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs makes each recomposition build its references afresh instead
        // of adding to those from the previous pass.
        scope.reset()

        // The destructuring yields exactly four references, one for each corner button; a further
        // constrained child would need its own reference.
        val (constrainButton1, constrainButton2, constrainButton3, constrainButton4) = scope.createRefs()

        // zIndex(2f) on every button keeps them drawn above the TouchPad, which is composed later
        // and would otherwise draw on top of them.
        PadSimpleButton(
            modifier =
                with(scope) {
                    // constrainAs is a member of ConstraintLayoutScope, so with(scope) is needed
                    // because Content is not called with the scope as receiver; this one pins the
                    // button to the top-start corner.
                    Modifier.constrainAs(constrainButton1) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                }
                .wrapContentSize()
                .zIndex(2f)
                .padding(start = 8.dp, top = 8.dp),
            onClick = { openKeyboard() },
            cornerRadius = 16.dp,
            shadowColor = whiteSecondInnerShadow,
            offsetY = 2.dp,
            offsetX = 4.dp,
            blur = 7.dp,
            contentPadding = PaddingValues(0.dp),
            padding = PaddingValues(0.dp),
            content = { Icon(imageVector = Icons.Filled.Edit, contentDescription = null) }
        )

        // Top-end corner; the padding after constrainAs insets the icon 8dp from the top and end
        // edges.
        PadSimpleButton(
            modifier = with(scope) {
                Modifier.constrainAs(constrainButton2) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
            }
                .wrapContentSize()
                .zIndex(2f)
                .padding(top = 8.dp, end = 8.dp),
            onClick = { connectionViewModel.sendBack() },
            cornerRadius = 16.dp,
            shadowColor = whiteSecondInnerShadow,
            offsetY = 2.dp,
            offsetX = 4.dp,
            blur = 7.dp,
            contentPadding = PaddingValues(0.dp),
            padding = PaddingValues(0.dp),
            content = { Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null) }
        )

        // Bottom-start corner, sending home through the view model.
        PadSimpleButton(
            modifier = with(scope) {
                Modifier.constrainAs(constrainButton3) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
            }
                .wrapContentSize()
                .zIndex(2f)
                .padding(start = 8.dp, bottom = 8.dp),
            onClick = { connectionViewModel.sendHome() },
            cornerRadius = 16.dp,
            shadowColor = whiteSecondInnerShadow,
            offsetY = 2.dp,
            offsetX = 4.dp,
            blur = 7.dp,
            contentPadding = PaddingValues(0.dp),
            padding = PaddingValues(0.dp),
            content = { Icon(imageVector = Icons.Filled.Home, contentDescription = null) }
        )

        // Bottom-end corner, sending menu through the view model.
        PadSimpleButton(
            modifier = with(scope) {
                Modifier.constrainAs(constrainButton4) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            }
                .wrapContentSize()
                .zIndex(2f)
                .padding(end = 8.dp, bottom = 8.dp),
            onClick = { connectionViewModel.sendMenu() },
            cornerRadius = 16.dp,
            shadowColor = whiteSecondInnerShadow,
            offsetY = 2.dp,
            offsetX = 4.dp,
            blur = 7.dp,
            contentPadding = PaddingValues(0.dp),
            padding = PaddingValues(0.dp),
            content = { Icon(imageVector = Icons.Filled.Menu, contentDescription = null) }
        )

        // remember keeps the presets across recompositions. LaunchedEffect(Unit) runs once, on
        // first composition, and replaces them with a new ColorPresets, which recomposes anything
        // that reads bgColor.
        val colorPresets = remember { mutableStateOf(ColorPresets()) }
        LaunchedEffect(Unit) { colorPresets.value = ColorPresets() }

        // Tap, drag and long-press are forwarded one-to-one: a drag passes its x and y straight to
        // sendMove.
        TouchPad(
            color = colorPresets.value.bgColor,
            vanillaRemote = true,
            openPremium = navigateToPremium,
            action1 = { connectionViewModel.sendClick() },
            action2 = { x, y -> connectionViewModel.sendMove(x, y) },
            action3 = { connectionViewModel.sendLongClick() }
        )

        // Notifies the layout once the content has been composed
        SideEffect {
            // The channel is signalled only when the two states hold different values. trySend
            // does not suspend, so a full or closed channel returns a failed result instead of
            // blocking composition.
            if (start.value != end.value) {
                channel.trySend(Unit)
            }
        }
    }
}
