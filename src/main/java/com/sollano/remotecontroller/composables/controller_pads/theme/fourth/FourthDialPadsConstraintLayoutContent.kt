/*
 * Lays out a numeric dial pad as four rows of themed round buttons inside a ConstraintLayout
 * scope, with three buttons in each of the first three rows and one in the last. Each call to
 * invoke first marks the content as composed and resets the scope. It then creates one reference
 * per row and constrains each row from a block built on the previous row's reference. Every button
 * forwards taps through onTap, wrapped in a FourthDialPadsTapN object. After composition, a side
 * effect built from the scope, the start and end constraint-set holders and the channel runs.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import kotlinx.coroutines.channels.Channel

/**
 * Holds everything the layout content needs from its caller: the recomposition tracker, the shared
 * composition-source ref, the scope whose references it creates, the constraint-set holders and
 * channel handed to the side effect, and two padding states. Because invoke reads
 * verticalBtnPadding.value and horizontalBtnPadding.value during composition, writing either state
 * recomposes the pad with the new button padding.
 */
internal class FourthDialPadsConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val dirty: Int,
    private val verticalBtnPadding: MutableState<Dp>,
    private val horizontalBtnPadding: MutableState<Dp>,
    private val onTap: (String) -> Unit
) {
    /**
     * Order matters here. The tracker write and source check come first, then reset and
     * createRefs, then the four rows, then the SideEffect registration. The rows need the
     * references before they can call constrainAs, and the effect receives the same scope the rows
     * were constrained in.
     */
    @Composable
    operator fun invoke() {
        // Track content recomposition
        contentTracker.value = Unit
        // Only the Unknown value is replaced, so a source already recorded elsewhere in the shared
        // ref is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs so that the references for this pass are created
        // afresh from the start of the scope. Without it, refs from an earlier pass would remain
        // alongside the new ones.
        scope.reset()
        // The four references are taken by destructuring, one per row, in top-to-bottom order. Row
        // N is constrained with constraintIdN, and row N+1 builds its block from constraintIdN.
        val (constraintId, constraintId2, constraintId3, constraintId4) = scope.createRefs()

        // The first row's constrain block takes no reference, so it is remembered with no keys and
        // built once per place in the composition. The later rows instead key their blocks on the
        // reference they depend on.
        Row(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = constraintId, constrainBlock = remember {
                        FourthDialPadsConstraint1()
                    }
                )
            }
                .wrapContentWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Keyed on onTap, so a new callback yields new click handlers rather than a handler
            // holding the old one. Each button pairs FourthDialPadsTapN with lambdaN of the same
            // N (the 0 key: FourthDialPadsTap0 with lambda10), and that pairing must be kept.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                onClick = remember(onTap) { FourthDialPadsTap1(onTap) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                offsetX = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                padding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletonsFourthDialPads.lambda1
            )
            // The buttons differ only in their tap wrapper and content lambda. The shape, shadow
            // offsets of 2.dp, 8.dp blur, flat gradient of one colour and state-driven padding are
            // repeated for each, so a style change must be made in all ten.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                onClick = remember(onTap) { FourthDialPadsTap2(onTap) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                offsetX = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                padding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletonsFourthDialPads.lambda2
            )
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                onClick = remember(onTap) { FourthDialPadsTap3(onTap) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                offsetX = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                padding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletonsFourthDialPads.lambda3
            )
        }
        // The second row's block is remembered keyed on constraintId, so a different first-row
        // reference builds a new block instead of reusing one tied to the old reference. The top
        // padding of 8.dp adds space on top of whatever the block places.
        Row(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = constraintId2, constrainBlock = remember(constraintId) {
                        FourthDialPadsConstraint2(constraintId)
                    }
                )
            }
                .wrapContentWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The second row carries taps 4 to 6 with content lambdas 4 to 6, following the same
            // N-to-N pairing as the row above.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                onClick = remember(onTap) { FourthDialPadsTap4(onTap) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                offsetX = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                padding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletonsFourthDialPads.lambda4
            )
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                onClick = remember(onTap) { FourthDialPadsTap5(onTap) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                offsetX = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                padding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletonsFourthDialPads.lambda5
            )
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                onClick = remember(onTap) { FourthDialPadsTap6(onTap) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                offsetX = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                padding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletonsFourthDialPads.lambda6
            )
        }
        // The third row is built from constraintId2 and keyed on it, in the same way as the second
        // row is built from the first. The rows therefore form a chain in which each is placed by
        // a block that knows only the row before it.
        Row(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = constraintId3, constrainBlock = remember(constraintId2) {
                        FourthDialPadsConstraint3(constraintId2)
                    }
                )
            }
                .wrapContentWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The third row holds taps 7 to 9 and lambdas 7 to 9.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                onClick = remember(onTap) { FourthDialPadsTap7(onTap) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                offsetX = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                padding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletonsFourthDialPads.lambda7
            )
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                onClick = remember(onTap) { FourthDialPadsTap8(onTap) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                offsetX = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                padding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletonsFourthDialPads.lambda8
            )
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                onClick = remember(onTap) { FourthDialPadsTap9(onTap) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                offsetX = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                padding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletonsFourthDialPads.lambda9
            )
        }
        // The last row is built from constraintId3 and keyed on it. Unlike the other three rows,
        // its modifier has no wrapContentWidth call, so it is sized only by its constraints,
        // padding and single child.
        Row(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = constraintId4, constrainBlock = remember(constraintId3) {
                        FourthDialPadsConstraint4(constraintId3)
                    }
                )
            }
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // This is the only button in the last row, so the centered arrangement decides where
            // it sits within the row.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 4.dp),
                onClick = remember(onTap) { FourthDialPadsTap0(onTap) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetY = 2.dp,
                offsetX = 2.dp,
                blur = 8.dp,
                background = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                padding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletonsFourthDialPads.lambda10
            )
        }
        // SideEffect runs its effect after every composition that completes. The effect object is
        // remembered keyed on scope and channel, so the same instance is reused until either
        // changes. start and end are passed as state holders rather than values, so the effect
        // sees whatever they hold when it runs, not what they held when it was built.
        SideEffect(
            effect = remember(scope, channel) {
                fourthDialPadsConstraintEffect(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel
                )
            }
        )
    }
}
