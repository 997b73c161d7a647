/*
 * Lays out a ten-key dial pad inside a ConstraintLayout scope as four rows of PadSimpleButton:
 * 1-2-3, 4-5-6, 7-8-9 and a lone 0. The first row is constrained against the parent, and each
 * later row is constrained against the ref of the row above it, so all four refs must be created
 * before any row uses them. Every button gets its tap handler from a DialKey...Tap object built
 * from onTap, and its inner padding from the two shared padding states, so changing either state
 * recomposes the pad. After each composition a SideEffect hands the scope, the start and end
 * states and the channel to CaptureConstraintSet.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow

import kotlinx.coroutines.channels.Channel

/**
 * Holds everything the pad needs across recompositions; the composable work happens in invoke, so
 * an instance is called like a composable function.
 */
internal class SeventhDialPadsConstraintContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val btnBrush: Brush,
    private val verticalBtnPadding: MutableState<Float>,
    private val horizontalBtnPadding: MutableState<Float>,
    private val onTap: ((Int) -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        // Writing Unit here on every pass records that content composition has run.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set to something other than
        // Unknown is left as it is.
        if (compositionSource.value == CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content

        // Clearing the scope first means each recomposition declares its refs and constraints
        // afresh instead of adding to those from the previous pass.
        scope.reset()
        // Four refs, one per row, taken in order: ref0 for 1-2-3, ref1 for 4-5-6, ref2 for 7-8-9
        // and ref3 for 0.
        val (ref0, ref1, ref2, ref3) = scope.createRefs()

        // The first row has no top gap and 16dp on each side, and its buttons are centred; its
        // constraint object is remembered so it is built only once.
        Row(modifier = with(scope) { Modifier.constrainAs(ref0, remember { ParentEdgesConstraint }) }.wrapContentWidth().padding(horizontal = 16.dp, vertical = 0.dp), horizontalArrangement = Arrangement.Center) {
            // Key one gets one extra dp of horizontal padding over the others. For example, with
            // horizontalBtnPadding at 10f, key one has 11dp and every other key has 10dp. The tap
            // handler is remembered with onTap as its key, so it is rebuilt only when onTap
            // changes.
            PadSimpleButton(
                Modifier.wrapContentWidth().padding(horizontal = 4.dp, vertical = 0.dp), remember(onTap) { DialKeyOneTap(onTap) }, 50.dp, whiteSecondInnerShadow, 0.dp, 0.dp, 3.dp, background = btnBrush, content = ComposableSingletonsSeventhDialPad.oneLabel,
                padding = PaddingValues(horizontal = (horizontalBtnPadding.value + 1f).dp, vertical = verticalBtnPadding.value.dp), contentPadding = PaddingValues(0.dp))
            PadSimpleButton(
                Modifier.wrapContentWidth().padding(horizontal = 4.dp, vertical = 0.dp), remember(onTap) { DialKeyTwoTap(onTap) }, 50.dp, whiteSecondInnerShadow, 0.dp, 0.dp, 3.dp, background = btnBrush, content = ComposableSingletonsSeventhDialPad.twoLabel,
                padding = PaddingValues(horizontal = horizontalBtnPadding.value.dp, vertical = verticalBtnPadding.value.dp), contentPadding = PaddingValues(0.dp))
            PadSimpleButton(
                Modifier.wrapContentWidth().padding(horizontal = 4.dp, vertical = 0.dp), remember(onTap) { DialKeyThreeTap(onTap) }, 50.dp, whiteSecondInnerShadow, 0.dp, 0.dp, 3.dp, background = btnBrush, content = ComposableSingletonsSeventhDialPad.threeLabel,
                padding = PaddingValues(horizontal = horizontalBtnPadding.value.dp, vertical = verticalBtnPadding.value.dp), contentPadding = PaddingValues(0.dp))

        }

        // Constrained by BelowFirstRow(ref0) with an 8dp top gap; keying remember on ref0 rebuilds
        // the constraint only when that ref changes.
        Row(modifier = with(scope) { Modifier.constrainAs(ref1, remember(ref0) { BelowFirstRow(ref0) }) }.wrapContentWidth().padding(top = 8.dp).padding(horizontal = 16.dp, vertical = 0.dp), horizontalArrangement = Arrangement.Center) {
            PadSimpleButton(
                Modifier.wrapContentWidth().padding(horizontal = 4.dp, vertical = 0.dp), remember(onTap) { DialKeyFourTap(onTap) }, 50.dp, whiteSecondInnerShadow, 0.dp, 0.dp, 3.dp, background = btnBrush, content = ComposableSingletonsSeventhDialPad.fourLabel,
                padding = PaddingValues(horizontal = horizontalBtnPadding.value.dp, vertical = verticalBtnPadding.value.dp), contentPadding = PaddingValues(0.dp))
            PadSimpleButton(
                Modifier.wrapContentWidth().padding(horizontal = 4.dp, vertical = 0.dp), remember(onTap) { DialKeyFiveTap(onTap) }, 50.dp, whiteSecondInnerShadow, 0.dp, 0.dp, 3.dp, background = btnBrush, content = ComposableSingletonsSeventhDialPad.fiveLabel,
                padding = PaddingValues(horizontal = horizontalBtnPadding.value.dp, vertical = verticalBtnPadding.value.dp), contentPadding = PaddingValues(0.dp))
            PadSimpleButton(
                Modifier.wrapContentWidth().padding(horizontal = 4.dp, vertical = 0.dp), remember(onTap) { DialKeySixTap(onTap) }, 50.dp, whiteSecondInnerShadow, 0.dp, 0.dp, 3.dp, background = btnBrush, content = ComposableSingletonsSeventhDialPad.sixLabel,
                padding = PaddingValues(horizontal = horizontalBtnPadding.value.dp, vertical = verticalBtnPadding.value.dp), contentPadding = PaddingValues(0.dp))

        }

        // Same pattern as the second row, chained to ref1 through BelowSecondRow.
        Row(modifier = with(scope) { Modifier.constrainAs(ref2, remember(ref1) { BelowSecondRow(ref1) }) }.wrapContentWidth().padding(top = 8.dp).padding(horizontal = 16.dp, vertical = 0.dp), horizontalArrangement = Arrangement.Center) {
            PadSimpleButton(
                Modifier.wrapContentWidth().padding(horizontal = 4.dp, vertical = 0.dp), remember(onTap) { DialKeySevenTap(onTap) }, 50.dp, whiteSecondInnerShadow, 0.dp, 0.dp, 3.dp, background = btnBrush, content = ComposableSingletonsSeventhDialPad.sevenLabel,
                padding = PaddingValues(horizontal = horizontalBtnPadding.value.dp, vertical = verticalBtnPadding.value.dp), contentPadding = PaddingValues(0.dp))
            PadSimpleButton(
                Modifier.wrapContentWidth().padding(horizontal = 4.dp, vertical = 0.dp), remember(onTap) { DialKeyEightTap(onTap) }, 50.dp, whiteSecondInnerShadow, 0.dp, 0.dp, 3.dp, background = btnBrush, content = ComposableSingletonsSeventhDialPad.eightLabel,
                padding = PaddingValues(horizontal = horizontalBtnPadding.value.dp, vertical = verticalBtnPadding.value.dp), contentPadding = PaddingValues(0.dp))
            PadSimpleButton(
                Modifier.wrapContentWidth().padding(horizontal = 4.dp, vertical = 0.dp), remember(onTap) { DialKeyNineTap(onTap) }, 50.dp, whiteSecondInnerShadow, 0.dp, 0.dp, 3.dp, background = btnBrush, content = ComposableSingletonsSeventhDialPad.nineLabel,
                padding = PaddingValues(horizontal = horizontalBtnPadding.value.dp, vertical = verticalBtnPadding.value.dp), contentPadding = PaddingValues(0.dp))

        }

        // The zero row uses MatchThirdRow(ref2) and Arrangement.Start, so its single key sits at
        // the row's start rather than in the centre.
        Row(modifier = with(scope) { Modifier.constrainAs(ref3, remember(ref2) { MatchThirdRow(ref2) }) }.wrapContentWidth().padding(top = 8.dp).padding(horizontal = 16.dp, vertical = 0.dp), horizontalArrangement = Arrangement.Start) {
            PadSimpleButton(
                Modifier.wrapContentWidth().padding(horizontal = 4.dp, vertical = 0.dp), remember(onTap) { DialKeyZeroTap(onTap) }, 50.dp, whiteSecondInnerShadow, 0.dp, 0.dp, 3.dp, background = btnBrush, content = ComposableSingletonsSeventhDialPad.zeroLabel,
                padding = PaddingValues(horizontal = horizontalBtnPadding.value.dp, vertical = verticalBtnPadding.value.dp), contentPadding = PaddingValues(0.dp))

        }

        // Keyed on scope and channel only, so a new capture callback is made when either of those
        // changes; otherwise the same instance is reused.
        val onCompositionFinished: () -> Unit = remember(scope, channel) {
            CaptureConstraintSet(scope, start, end, channel)
        }
        // SideEffect runs after this composition has been applied, so the callback sees the refs
        // and constraints declared above; it runs again after every successful recomposition.
        SideEffect(onCompositionFinished)
    }
}
