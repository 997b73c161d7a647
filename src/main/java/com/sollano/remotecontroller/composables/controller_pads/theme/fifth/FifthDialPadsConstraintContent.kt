/*
 * Builds the button grid of one dial pad inside a ConstraintLayout scope, as a callable object
 * whose invoke composes it. Each call flags the shared content tracker and composition source,
 * resets the scope, creates four row references and chains each row's constraint to the row above,
 * from top to bottom. Every button gets its click handler from a tap object wrapping the same
 * onTap callback, and its inner padding from two padding states read at the start of the call.
 * After the rows, a remembered effect built from the scope, start, end and the channel is handed
 * to SideEffect.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow

import kotlinx.coroutines.channels.Channel

// Content of the fifth dial pad's ConstraintLayout: three rows of three digit buttons and a last row with one.
@Suppress("DEPRECATION")
private class FifthDialPadsConstraintContent(
    private val contentTracker: androidx.compose.runtime.MutableState<Unit>,
    private val compositionSource: androidx.compose.ui.node.Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: androidx.compose.runtime.MutableState<Any?>,
    private val end: androidx.compose.runtime.MutableState<Any?>,
    private val dirty: Int,
    private val btnBrush: Brush,
    private val verticalBtnPadding: androidx.compose.runtime.MutableState<Dp>,
    private val horizontalBtnPadding: androidx.compose.runtime.MutableState<Dp>,
    private val onTap: (Any?) -> Unit,
) {
    /**
     * Must be called from composition within the ConstraintLayout that owns scope, because it
     * creates refs and constrainAs modifiers on that scope. Each recomposition replays the whole
     * sequence below in the same order.
     */
    @Composable
    operator fun invoke() {
        // This state holder is shared with the caller, and it is written on every run before any
        // layout work.
        contentTracker.value = Unit
        // The check is by identity, and the source moves from Unknown to Content only once. Any
        // other value that is already set is kept, so later passes leave it alone.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears what the scope handed out in an earlier pass, so the createRefs call below yields
        // a matching set on each recomposition instead of adding to the old one.
        scope.reset()
        // There is one reference per row, in top-to-bottom order. The order matters because each
        // later row is constrained to the one destructured before it.
        val (topRef, middleRef, lowerRef, bottomRef) = scope.createRefs()
        // Reading both states here subscribes this composition to them, so changing either padding
        // recomposes all ten buttons, which share these two values.
        val btnV = verticalBtnPadding.value
        val btnH = horizontalBtnPadding.value

        // In the top row, the constraint is remembered without keys, so it is built once for this
        // slot. Unlike the rows below, this row gets no top padding. Its first button adds 1.dp to
        // the horizontal inner padding: with a btnH of 12.dp, that button gets 13.dp and the other
        // two get 12.dp.
        Row(
            modifier = scope.constrainAs(ref = topRef, constrain = remember { fifthDialPadsTopConstraint() })
                .wrapContentWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            content = {
                PadSimpleButton(
                    onClick = remember(onTap) { FifthDialPadTap1(onTap) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    contentPadding = PaddingValues(horizontal = btnH + 1.dp, vertical = btnV),
                    content = fifthDialLabel1,
                    elevation = 3.dp,
                    background = btnBrush,
                    offsetY = 5.dp,
                    modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                    padding = PaddingValues(0.dp),
                    offsetX = 2.dp,
                )
                PadSimpleButton(
                    onClick = remember(onTap) { FifthDialPadTap2(onTap) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    contentPadding = PaddingValues(horizontal = btnH, vertical = btnV),
                    content = fifthDialLabel2,
                    elevation = 3.dp,
                    background = btnBrush,
                    offsetY = 5.dp,
                    modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                    padding = PaddingValues(0.dp),
                    offsetX = 2.dp,
                )
                PadSimpleButton(
                    onClick = remember(onTap) { FifthDialPadTap3(onTap) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    contentPadding = PaddingValues(horizontal = btnH, vertical = btnV),
                    content = fifthDialLabel3,
                    elevation = 3.dp,
                    background = btnBrush,
                    offsetY = 5.dp,
                    modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                    padding = PaddingValues(0.dp),
                    offsetX = 2.dp,
                )
            },
        )

        // In the middle row, the constraint comes from topRef and is remembered with that ref as
        // the key, so it is rebuilt only when the reference changes. Each button's tap object is
        // likewise remembered per onTap, so a new one is made only when the callback instance
        // changes.
        Row(
            modifier = scope
                .constrainAs(ref = middleRef, constrain = remember(topRef) { fifthDialPadsConstraintFor(topRef) })
                .wrapContentWidth().padding(top = 8.dp).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            content = {
                PadSimpleButton(
                    onClick = remember(onTap) { FifthDialPadTap4(onTap) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    contentPadding = PaddingValues(horizontal = btnH, vertical = btnV),
                    content = fifthDialLabel4,
                    elevation = 3.dp,
                    background = btnBrush,
                    offsetY = 5.dp,
                    modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                    padding = PaddingValues(0.dp),
                    offsetX = 2.dp,
                )
                PadSimpleButton(
                    onClick = remember(onTap) { FifthDialPadTap5(onTap) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    contentPadding = PaddingValues(horizontal = btnH, vertical = btnV),
                    content = fifthDialLabel5,
                    elevation = 3.dp,
                    background = btnBrush,
                    offsetY = 5.dp,
                    modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                    padding = PaddingValues(0.dp),
                    offsetX = 2.dp,
                )
                PadSimpleButton(
                    onClick = remember(onTap) { FifthDialPadTap6(onTap) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    contentPadding = PaddingValues(horizontal = btnH, vertical = btnV),
                    content = fifthDialLabel6,
                    elevation = 3.dp,
                    background = btnBrush,
                    offsetY = 5.dp,
                    modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                    padding = PaddingValues(0.dp),
                    offsetX = 2.dp,
                )
            },
        )

        // The third row follows the same pattern, anchored to middleRef. Like every row after the
        // first, it adds 8.dp of top padding before the 16.dp of horizontal padding.
        Row(
            modifier = scope
                .constrainAs(ref = lowerRef, constrain = remember(middleRef) { fifthDialPadsConstraintFor(middleRef) })
                .wrapContentWidth().padding(top = 8.dp).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            content = {
                PadSimpleButton(
                    onClick = remember(onTap) { FifthDialPadTap7(onTap) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    contentPadding = PaddingValues(horizontal = btnH, vertical = btnV),
                    content = fifthDialLabel7,
                    elevation = 3.dp,
                    background = btnBrush,
                    offsetY = 5.dp,
                    modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                    padding = PaddingValues(0.dp),
                    offsetX = 2.dp,
                )
                PadSimpleButton(
                    onClick = remember(onTap) { FifthDialPadTap8(onTap) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    contentPadding = PaddingValues(horizontal = btnH, vertical = btnV),
                    content = fifthDialLabel8,
                    elevation = 3.dp,
                    background = btnBrush,
                    offsetY = 5.dp,
                    modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                    padding = PaddingValues(0.dp),
                    offsetX = 2.dp,
                )
                PadSimpleButton(
                    onClick = remember(onTap) { FifthDialPadTap9(onTap) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    contentPadding = PaddingValues(horizontal = btnH, vertical = btnV),
                    content = fifthDialLabel9,
                    elevation = 3.dp,
                    background = btnBrush,
                    offsetY = 5.dp,
                    modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                    padding = PaddingValues(0.dp),
                    offsetX = 2.dp,
                )
            },
        )

        // The last row holds a single button wired to FifthDialPadTap0 and fifthDialLabel10, and
        // it is the only row that uses Arrangement.Start. It is anchored to lowerRef, which closes
        // the chain of four rows.
        Row(
            modifier = scope
                .constrainAs(ref = bottomRef, constrain = remember(lowerRef) { fifthDialPadsConstraintFor(lowerRef) })
                .wrapContentWidth().padding(top = 8.dp).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
                PadSimpleButton(
                    onClick = remember(onTap) { FifthDialPadTap0(onTap) },
                    cornerRadius = 50.dp,
                    shadowColor = whiteSecondInnerShadow,
                    contentPadding = PaddingValues(horizontal = btnH, vertical = btnV),
                    content = fifthDialLabel10,
                    elevation = 3.dp,
                    background = btnBrush,
                    offsetY = 5.dp,
                    modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                    padding = PaddingValues(0.dp),
                    offsetX = 2.dp,
                )
            },
        )

        // The effect is keyed on scope and channel only. A change to the start or end holders
        // alone doesn't rebuild it, and the same effect object is reused across recompositions
        // while both keys stay equal.
        val sideEffect = remember(scope, channel) {
            fifthDialPadsSideEffect(scope = scope, start = start, end = end, channel = channel)
        }
        // SideEffect runs the effect after each composition of this call has been successfully
        // applied. By then, the refs and constraints set up above are in place.
        SideEffect(effect = sideEffect)
    }
}
