/*
 * Composes the third theme's constraint-layout children: a back button and a home button placed
 * against a transparent divider and the pad, and a square cross-shaped pad, each wired to a
 * handler built from connectionViewModel. Each run writes contentTracker, resets the shared scope,
 * creates four fresh references and constrains every child through that scope. The scope's
 * helpersHashCode is read before the reset and again after all children are constrained, and
 * onHelpersChanged is scheduled as a SideEffect only when the two values differ.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.CrossShapeWithRoundedCorners
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * Keeps no layout state of its own: brushes, paddings and modifiers are rebuilt on each
 * invocation, while constraint objects and click handlers are remembered.
 */
class ThirdThemeConstraintContent @SuppressLint("ComposableNaming") constructor(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val connectionViewModel: ConnectionViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the shared tracker on each run lets its readers see that the content recomposed,
        // as far as its state policy counts an equal Unit as a change.
        contentTracker.value = Unit
        // Captured before the reset so the check at the end can tell whether this run changed the
        // scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (padRef, topButtonRef, bottomButtonRef, dividerRef) = scope.createRefs()
        val padModifier = with(scope) {
            Modifier.constrainAs(padRef, PadModifierConstraints)
        }

        // Keyed on both references so the same constraint object is reused until a reference
        // changes; the bottom button does the same with CenterConstraints.
        val topButtonConstraints = remember(dividerRef, padRef) {
            ConstrainToCenterGuideline(dividerRef, padRef)
        }
        val topButtonModifier = with(scope) {
            Modifier.constrainAs(topButtonRef, topButtonConstraints)
        }
            .padding(top = 8.dp)
            .wrapContentWidth()

        val innerShadowColor = whiteSecondInnerShadow
        // Rebuilt on every composition, running top to bottom through the two theme gradient
        // colors; the bottom button builds an identical brush of its own.
        val gradient = Brush.verticalGradient(
            colors = listOf(
                thirdThemeBtnTopGradient,
                thirdThemeBtnBottomGradient
            )
        )

        val padding = PaddingValues(
            horizontal = 22.dp,
            vertical = 12.dp
        )

        val onTopButtonClick = remember(connectionViewModel) {
            BackButtonClick(connectionViewModel)
        }

        PadSimpleButton(
            modifier = topButtonModifier,
            onClick = onTopButtonClick,
            offsetY = 100.dp,
            shadowColor = innerShadowColor,
            offsetX = 2.dp,
            blur = 2.dp,
            cornerRadius = 3.dp,
            background = gradient,
            contentPadding = padding,
            content = ComposableSingletonsThirdThemeScreen.backIcon
        )

        val bottomButtonConstraints = remember(dividerRef, padRef) {
            CenterConstraints(dividerRef, padRef)
        }
        val bottomButtonModifier = with(scope) {
            Modifier.constrainAs(bottomButtonRef, bottomButtonConstraints)
        }
            .padding(top = 8.dp)
            .wrapContentWidth()

        val rectangleBrush = Brush.verticalGradient(
            listOf(
                thirdThemeBtnTopGradient,
                thirdThemeBtnBottomGradient
            )
        )

        val buttonTextPadding = PaddingValues(
            horizontal = 22.dp,
            vertical = 12.dp
        )

        val padBottomButtonClickLambda = remember(connectionViewModel) {
            HomeButtonClick(connectionViewModel)
        }
        PadSimpleButton(
            modifier = bottomButtonModifier,
            onClick = padBottomButtonClickLambda,
            offsetY = 100.dp,
            shadowColor = whiteSecondInnerShadow,
            offsetX = 2.dp,
            blur = 2.dp,
            cornerRadius = 3.dp,
            background = rectangleBrush,
            contentPadding = buttonTextPadding,
            content = ComposableSingletonsThirdThemeScreen.homeIcon
        )

        // Invisible vertical line the buttons are anchored to
        Box(
            with(scope) {
                // Both button constraint objects take dividerRef, so the divider has to be
                // constrained here even though it draws nothing.
                Modifier.constrainAs(dividerRef, DialConstrainFill)
            }
                .fillMaxHeight()
                .width(1.dp)
                .background(Color.Transparent)
        )

        // Extends padModifier, so the pad's constrainAs stays first in the chain; the caps and
        // aspect ratio then give a centered square, for example a 300 by 200 dp slot yields 200 by
        // 200 dp because a 240 dp side would not fit the height.
        val crossModifier = padModifier
            .wrapContentSize()
            .widthIn(max = 240.dp)
            .heightIn(max = 240.dp)
            .aspectRatio(1f)

        val onCrossTouch = remember(connectionViewModel) {
            DPadClickAction(connectionViewModel)
        }

        CrossShapeWithRoundedCorners(
            modifier = crossModifier,
            onTap = onCrossTouch
        )

        // SideEffect runs only after the composition commits, so onHelpersChanged is not called
        // for a composition that is abandoned.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
