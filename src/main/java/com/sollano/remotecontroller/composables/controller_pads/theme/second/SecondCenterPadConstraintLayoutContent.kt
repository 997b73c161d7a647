/*
 * Composes the body of a constraint-layout pad: four shadowed buttons, three of which send named
 * commands through onTap and one of which calls onTapKeyboard, plus a bordered inner
 * ConstraintLayout that holds SecondCenterPadInnerContent. The caller owns all the shared state:
 * contentTracker, compositionSource, the start and end constraint sets, and the channel. The scope
 * must be reset before refs are created. After every successful composition, a SideEffect captures
 * the scope's container as a RawConstraintSet and either seeds start and end or passes the set on.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.ShapeByPathData
import kotlinx.coroutines.channels.Channel
import com.sollano.remotecontroller.ui.viewModels.ColorPresets

@Composable
internal fun SecondCenterPadConstraintLayoutContent(
    contentTracker: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    secondPadShape: ShapeByPathData,
    onTap: (AppControlEvent.SendCommand) -> Unit,
    chevronW: MutableState<Dp>,
    onTapKeyboard: () -> Unit,
    themeColors: MutableState<ColorPresets>,
    chevronH: MutableState<Dp>,
    density: Density,
) {
    // Writes to contentTracker on every composition, so any reader of that state sees that the
    // content block has run.
    contentTracker.value = Unit
    // Only an Unknown source is replaced with Content; a source that was already set is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the refs handed out by the previous composition so that createRefs below starts
    // fresh; calling it after createRefs would discard the refs just made.
    scope.reset()
    // component5 to component2 go to the four buttons in that order, and component1 goes to the
    // inner layout.
    val (component1, component2, component3, component4, component5) = scope.createRefs()
    val size = with(scope) {
        Modifier.constrainAs(component5) {
        }
    }.wrapContentSize()
    // All four buttons share the same radius, shadow, elevation and zero padding, and differ only
    // in click action and chevron; this one sends VOLUME_DOWN.
    PadSimpleButton(
        modifier = size,
        onClick = { onTap(AppControlEvent.SendCommand("VOLUME_DOWN")) },
        cornerRadius = 16.dp,
        whiteSecondInnerShadow,
        offsetY = 2.dp,
        elevation = 4.dp,
        blur = 7.dp,
        contentPadding = PaddingValues(0.dp),
        padding = PaddingValues(0.dp),
        content = { SecondCenterPadDownChevron(chevronW = chevronW) },
    )
    val size3 = with(scope) {
        Modifier.constrainAs(component4) {
        }
    }.wrapContentSize()
    PadSimpleButton(
        modifier = size3,
        onClick = { onTap(AppControlEvent.SendCommand("VOLUME_UP")) },
        cornerRadius = 16.dp,
        whiteSecondInnerShadow,
        offsetY = 2.dp,
        elevation = 4.dp,
        blur = 7.dp,
        contentPadding = PaddingValues(0.dp),
        padding = PaddingValues(0.dp),
        content = { SecondCenterPadUpChevron(chevronW = chevronW) },
    )
    val size5 = with(scope) {
        Modifier.constrainAs(component3) {
        }
    }.wrapContentSize()
    // The left-chevron button sends CHANNEL_DOWN.
    PadSimpleButton(
        modifier = size5,
        onClick = { onTap(AppControlEvent.SendCommand("CHANNEL_DOWN")) },
        cornerRadius = 16.dp,
        whiteSecondInnerShadow,
        offsetY = 2.dp,
        elevation = 4.dp,
        blur = 7.dp,
        contentPadding = PaddingValues(0.dp),
        padding = PaddingValues(0.dp),
        content = { SecondCenterPadLeftChevron(chevronW = chevronW) },
    )
    val size7 = with(scope) {
        Modifier.constrainAs(component2) {
        }
    }.wrapContentSize()
    // The right-chevron button sends no command and calls onTapKeyboard instead.
    PadSimpleButton(
        modifier = size7,
        onClick = { onTapKeyboard() },
        cornerRadius = 16.dp,
        whiteSecondInnerShadow,
        offsetY = 2.dp,
        elevation = 4.dp,
        blur = 7.dp,
        contentPadding = PaddingValues(0.dp),
        padding = PaddingValues(0.dp),
        content = { SecondCenterPadRightChevron(chevronW = chevronW) },
    )
    // Reading themeColors.value here makes the border colour follow theme changes on
    // recomposition; the 1 dp border is drawn along secondPadShape.
    val modifier = with(scope) {
        Modifier.constrainAs(component1) {
        }
    }.fillMaxSize().border(1.dp, themeColors.value.bgColor, secondPadShape)
    ConstraintLayout(
        modifier = modifier,
        optimizationLevel = 257
    ) {
        SecondCenterPadInnerContent(
            chevronW = chevronW,
            chevronH = chevronH,
            themeColors = themeColors,
            onTap = onTap,
            density = density,
        )
    }
    // The first run seeds start/end; later runs hand the new constraint set to the channel.
    SideEffect {
        val originalSet = RawConstraintSet(scope.containerObject.clone())
        // On seeding, start and end hold the same instance, so a first run with set A leaves start
        // == end == A and sends nothing.
        if (start.value == null || end.value == null) {
            start.value = originalSet
            end.value = start.value
        } else {
            // trySend does not suspend inside the SideEffect; if the channel is full or closed,
            // the set is dropped and the returned result is ignored.
            channel.trySend(originalSet)
        }
    }
}
