/*
 * Builds the fourth theme's remote-control layout inside a ConstraintLayout scope: a square center
 * pad, plus keyboard and home buttons whose constraint lambdas receive the pad's reference. The
 * content lambda resets the scope and creates three references. It then composes each child with
 * its constraint object and calls onHelpersChanged after composition when the scope's helper hash
 * differs from the value read before the reset. Each button tracks its own press state through a
 * remembered interaction source and swaps colours and shadow offsets while pressed. Click handlers
 * and constraint objects are remembered and rebuilt only when the view model or pad reference
 * changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthCenterPad
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Holds the constraint scope, the callbacks and the shared state; invoking an instance runs the
 * composable content with the caller's composer and change flags, so the object can stand in for a
 * (Composer, Int) -> Unit content block.
 */
class FourthThemeScreenConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val themeColorsDelegate: MutableState<ColorPresets>
) : (Composer, Int) -> Unit {

    // A composable lambda is compiled to a (Composer, Int) function, so the content can be run directly.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Runs on every composition of this instance; the helper hash must be read before
     * scope.reset() clears the scope's earlier state, or the comparison at the end would always
     * see the reset value.
     */
    private val content: @Composable () -> Unit = {
        contentTracker.value = Unit
        // Helpers created while composing are compared afterwards to notify the layout of changes.
        val helpersHashCode: Int = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // The references come in order pad, keyboard, home; the keyboard and home buttons are
            // positioned only through constraint lambdas that receive padReference.
            val (padReference, keyboardReference, homeReference) = createRefs()
            // Remembered without keys, so the same constraint object is reused on every
            // recomposition.
            val padConstraints = remember { FourthThemeScreenPadModifierLambda }
            val padModifier: Modifier = Modifier.constrainAs(padReference, padConstraints)
            // One shape instance is shared by both buttons for clipping, background and both inner
            // shadows; it is not remembered, so it is rebuilt on each composition.
            val shape = ShapeByPathData(
                "M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z",
                80.0f, 70.0f
            )
            // The pad wraps its content, is capped at 240dp per side and forced square; for
            // example, with 300dp width and ample height it measures 240x240, and with 180dp width
            // it measures 180x180.
            FourthCenterPad(
                padModifier
                    .wrapContentSize()
                    .widthIn(max = 240.dp)
                    .heightIn(max = 240.dp)
                    .aspectRatio(1.0f),
                remember(connectionViewModel) { FourthThemeScreenConnectionLambda1(connectionViewModel) }
            )

            // remember(padReference) rebuilds the constraint lambda only when a different pad
            // reference is produced.
            Column(
                modifier = Modifier
                    .constrainAs(keyboardReference, remember(padReference) { FourthThemeScreenConstraintLambda2(padReference) })
                    .wrapContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The remembered source feeds both clickable and collectIsPressedAsState, so a
                // press recomposes this column with keyboardPressed true; with indication null,
                // this colour and shadow swap is the only press feedback.
                val keyboardSource = remember { MutableInteractionSource() }
                val keyboardPressed by keyboardSource.collectIsPressedAsState()
                // Worked case: at rest the bottom shadow uses crossBottomShadow at (3dp, 3dp) with
                // 6dp blur; while pressed it takes the theme's bgColor at (-6dp, 0dp) with 12dp
                // blur, and the fill turns black.
                val background = if (!keyboardPressed) fourthBtnBg else Color.Black
                val bottomShadow = if (!keyboardPressed) crossBottomShadow else themeColorsDelegate.value.bgColor
                val topShadow = if (!keyboardPressed) crossTopShadow else themeColorsDelegate.value.bgColor
                val bottomShadowY = if (!keyboardPressed) 3.dp else 0.dp
                val bottomShadowX = if (!keyboardPressed) 3.dp else (-6).dp
                val bottomShadowBlur = if (!keyboardPressed) 6.dp else 12.dp
                // Order matters: clip uses the full 80x71 box, while the shadows, background and
                // click handling that follow padding(top = 12.dp) work on the 80x59 area beneath
                // that padding.
                Column(
                    modifier = Modifier
                        .size(80.dp, 71.dp)
                        .clip(shape)
                        .padding(top = 12.dp)
                        .innerShadow(shape, topShadow, 6.dp, (-2).dp, (-1).dp)
                        .innerShadow(shape, bottomShadow, bottomShadowBlur, bottomShadowX, bottomShadowY)
                        .background(background, shape)
                        .clickable(
                            interactionSource = keyboardSource,
                            indication = null,
                            onClick = remember(connectionViewModel) { FourthThemeScreenConnectionLambda3(connectionViewModel) }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.keyboard_icon),
                        contentDescription = "",
                        modifier = Modifier.padding(top = 12.dp, end = 8.dp)
                    )
                }
            }

            // The home button reuses the keyboard button's shape, mirrored horizontally.
            Column(
                modifier = Modifier
                    .constrainAs(homeReference, remember(padReference) { FourthThemeScreenConstraintLambda4(padReference) })
                    .wrapContentSize()
                    .scale(-1.0f, 1.0f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Same press handling as the keyboard button, but with its own source, so each
                // button's pressed state is independent.
                val homeSource = remember { MutableInteractionSource() }
                val homePressed by homeSource.collectIsPressedAsState()
                val background = if (!homePressed) fourthBtnBg else Color.Black
                val bottomShadow = if (!homePressed) crossBottomShadow else themeColorsDelegate.value.bgColor
                val topShadow = if (!homePressed) crossTopShadow else themeColorsDelegate.value.bgColor
                val bottomShadowY = if (!homePressed) 3.dp else 0.dp
                // The condition is written the other way round from the keyboard button but yields
                // the same values: -6dp when pressed and 3dp at rest.
                val bottomShadowX = if (homePressed) (-6).dp else 3.dp
                val bottomShadowBlur = if (!homePressed) 6.dp else 12.dp
                Column(
                    modifier = Modifier
                        .size(80.dp, 71.dp)
                        .clip(shape)
                        .padding(top = 12.dp)
                        .innerShadow(shape, topShadow, 6.dp, (-2).dp, (-1).dp)
                        .innerShadow(shape, bottomShadow, bottomShadowBlur, bottomShadowX, bottomShadowY)
                        .background(background, shape)
                        .clickable(
                            interactionSource = homeSource,
                            indication = null,
                            onClick = remember(connectionViewModel) { FourthThemeScreenConnectionLambda5(connectionViewModel) }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Because the parent column is scaled by -1 horizontally, this icon and its
                    // end padding are mirrored too.
                    Image(
                        painter = painterResource(R.drawable.home_icon),
                        contentDescription = "",
                        modifier = Modifier.padding(top = 12.dp, end = 8.dp)
                    )
                }
            }
        }
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers onHelpersChanged until this composition has been applied, and it
            // is added only when the hash read before the reset differs from the one after
            // building.
            SideEffect(onHelpersChanged)
        }
    }
}
