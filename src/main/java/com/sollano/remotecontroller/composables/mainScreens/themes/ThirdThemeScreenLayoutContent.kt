/*
 * Composes one screen of the third theme inside a ConstraintLayout scope: two gradient pill
 * buttons, an invisible 1dp-wide anchor column and a cross-shaped pad, each tied to a reference
 * created on every pass. Button clicks and pad presses go to handlers built from the
 * ConnectionViewModel and remembered per view model. Each composition marks the shared content
 * tracker and clears the scope before creating references. It ends by scheduling a side effect
 * built from the scope, the start and end states and the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.CrossShapeWithRoundedCorners
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.channels.Channel

internal class ThirdThemeScreenLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val connectionViewModel: ConnectionViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker that the measure policy reads links a recomposition of this content
        // to the next measurement.
        contentTracker.value = Unit
        // Only an Unknown source is overwritten; a source already recorded elsewhere is kept as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope must come before createRefs, so this pass registers its references
        // and constraints from a clean scope.
        scope.reset()
        with(scope) {
            val (parent, btnUp, btnDown, crossBtn) = createRefs()
            // Built first but applied to the cross pad further down; the constraint block is
            // remembered without keys, so one padModifier instance serves every recomposition.
            val crossPadModifier = Modifier.constrainAs(ref = parent, constrainBlock = remember {
                padModifier
            })
            // The constraint lambda is keyed on crossBtn and parent, so it is rebuilt only when
            // one of those references changes; the two buttons differ only in constraint, click
            // handler and content.
            PadSimpleButton(
                modifier = Modifier.constrainAs(
                    ref = btnUp, constrainBlock = remember(
                        key1 = crossBtn,
                        key2 = parent
                    ) {
                        firstButtonConstraint(crossBtn, parent)
                    }
                ).padding(top = 8.dp).wrapContentWidth(),
                onClick = remember(connectionViewModel) {
                    firstButtonOnClick(connectionViewModel)
                },
                cornerRadius = 100.dp,
                shadowColor = whiteSecondInnerShadow,
                blur = 3.dp,
                offsetX = 2.dp,
                offsetY = 2.dp,
                background = Brush.verticalGradient(
                    listOf(
                        thirdThemeBtnTopGradient,
                        thirdThemeBtnBottomGradient
                    )
                ),
                contentPadding = PaddingValues(horizontal = 22.dp, vertical = 12.dp),
                content = thirdThemeLambda1
            )
            PadSimpleButton(
                modifier = Modifier.constrainAs(
                    ref = btnDown, constrainBlock = remember(
                        key1 = crossBtn,
                        key2 = parent
                    ) {
                        secondButtonConstraint(crossBtn, parent)
                    }
                ).padding(top = 8.dp).wrapContentWidth(),
                onClick = remember(connectionViewModel) {
                    secondButtonOnClick(connectionViewModel)
                },
                cornerRadius = 100.dp,
                shadowColor = whiteSecondInnerShadow,
                blur = 3.dp,
                offsetX = 2.dp,
                offsetY = 2.dp,
                background = Brush.verticalGradient(
                    listOf(
                        thirdThemeBtnTopGradient,
                        thirdThemeBtnBottomGradient
                    )
                ),
                contentPadding = PaddingValues(horizontal = 22.dp, vertical = 12.dp),
                content = thirdThemeLambda2
            )
            // Transparent, 1dp wide and full height: an invisible anchor that the two buttons are
            // positioned against.
            Box(
                modifier = Modifier.constrainAs(ref = crossBtn, constrainBlock = remember {
                    fillConstraint
                })
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(color = Color.Transparent)
            )
            // Capped at 240dp on each side and held square, so in a 300 by 400 space it draws at
            // 240 by 240.
            CrossShapeWithRoundedCorners(
                modifier = crossPadModifier.wrapContentSize()
                    .widthIn(max = 240.dp)
                    .heightIn(max = 240.dp)
                    .aspectRatio(ratio = 1f),
                onItemClicked = remember(key1 = connectionViewModel) {
                    crossShapeClick(connectionViewModel)
                }
            )
        }
        // Keyed on scope and channel only; start and end are captured when the effect object is
        // built and do not by themselves cause it to be rebuilt.
        val layoutScope = remember(scope, channel) {
            layoutSideEffect(scope, start, end, channel)
        }
        // Runs after each successful composition of this content, not during it.
        SideEffect(layoutScope)
    }
}
