/*
 * Lays out one remote-control screen inside a ConstraintLayout scope supplied by the caller: a
 * touch pad filling the lower area, two shaped corner buttons at the top, and an OK button centred
 * between them. The class keeps its inputs as constructor properties and does all its work in the
 * composable invoke. That method marks the content tracker, resets the scope, builds the
 * constraints, and then compares the scope's helper hash to tell the caller when helpers changed.
 * Pad gestures and pad buttons go to the ConnectionViewModel, while the keyboard button and
 * premium navigation go to the caller's lambdas. Press state from interaction sources drives the
 * button colours and shadows.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthTouchPad
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import com.sollano.remotecontroller.ui.viewModels.ColorPresets

/**
 * The scope and tracker come from the caller, and invoke writes its constraints into that scope
 * rather than creating its own.
 */
class FourthThemeScreenConstraintLayout10(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val connectionViewModel: ConnectionViewModel,
    val themeColorsDelegate: MutableState<ColorPresets>,
    val navigateToPremium: () -> Unit,
    val openKeyboard: () -> Unit
) {
    /**
     * Being an operator invoke, an instance is called like a composable function, as instance().
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker marks the layout content as changed
        contentTracker.value = Unit
        // The hash is read before reset so that it can be compared at the end with the hash
        // produced by the newly built constraints.
        val helpersHashCode = scope.helpersHashCode
        // reset clears the constraints from the previous composition, so each run starts empty and
        // only the four references below get constrained.
        scope.reset()
        with(scope) {
            // All four references exist before any constrainAs runs, which is why the touch pad
            // can link to the top bar declared after it.
            val (topBarRef, wheelChairRef, swipeRef, bottomCenterRef) = scope.createRefs()
            // The clickable below sets indication to null, so the press state collected from this
            // source is the only visual press feedback.
            val keyboardInteractionSource = remember { MutableInteractionSource() }
            // collectIsPressedAsState turns press and release into state, so each change
            // recomposes and swaps the values below.
            val keyboardPressed by keyboardInteractionSource.collectIsPressedAsState()
            // Worked example: released gives fourthBtnBg, crossTopShadow, offsets of 3 and 3 dp
            // and a 6 dp blur; pressed gives black, the theme's bgColor for both shadows, offsets
            // of 0 and -6 dp and a 12 dp blur.
            val keyboardBg = if (keyboardPressed) Color.Black else fourthBtnBg
            val keyboardTop = if (keyboardPressed) themeColorsDelegate.value.bgColor else crossTopShadow
            val keyboardBottom = if (keyboardPressed) themeColorsDelegate.value.bgColor else crossBottomShadow
            val keyboardOffsetX = if (keyboardPressed) 0.dp else 3.dp
            val keyboardOffsetY = if (keyboardPressed) -6.dp else 3.dp
            val keyboardBlurRadius = if (keyboardPressed) 12.dp else 6.dp
            // One shape is used for the clip, both inner shadows and the background of both corner
            // buttons, so the outline and its shadows always match.
            val keyboardShape = ShapeByPathData(
                "M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z",
                80f,
                70f
            )
            Column(
                modifier = Modifier
                    .constrainAs(swipeRef) {
                        top.linkTo(topBarRef.bottom, 0.dp)
                        bottom.linkTo(parent.bottom, 0.dp)
                        // With the top tied to the top bar's bottom and the bottom tied to the
                        // parent's bottom, fillToConstraints gives the pad all the height between
                        // them.
                        height = Dimension.Companion.fillToConstraints
                        width = Dimension.Companion.matchParent
                    }
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Touch start, move and end go to the view model in that order; the move gets the x
                // and y from the pad.
                FourthTouchPad(
                    navigateToPremium,
                    remember(connectionViewModel) { TouchPadPressAction(connectionViewModel) },
                    remember(connectionViewModel) { PadTouchMove(connectionViewModel) },
                    remember(connectionViewModel) { PadStopDrag(connectionViewModel) }
                )
            }
            Column(
                modifier = Modifier
                    .constrainAs(topBarRef) {
                        top.linkTo(parent.top, 0.dp)
                        start.linkTo(parent.start, 0.dp)
                    }
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Modifier order matters here: after the 12 dp top padding, the shadows,
                // background and click area all work on the 80 by 59 dp part below that gap, while
                // the clip uses the full 80 by 71 dp box.
                Column(
                    modifier = Modifier
                        .size(80.dp, 71.dp)
                        .clip(keyboardShape)
                        .padding(start = 0.dp, top = 12.dp, bottom = 0.dp, end = 0.dp)
                        .innerShadow(keyboardShape, keyboardBottom, 6.dp, (-2).dp, (-1).dp)
                        .innerShadow(keyboardShape, keyboardTop, keyboardBlurRadius, keyboardOffsetY, keyboardOffsetX)
                        .background(keyboardBg, keyboardShape)
                        .clickable(
                            indication = null,
                            interactionSource = keyboardInteractionSource,
                            onClick = { openKeyboard() }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The padding pushes the icon 12 dp down and 8 dp away from the end edge
                    // inside the centred column.
                    Image(
                        painterResource(R.drawable.keyboard_icon),
                        "",
                        modifier = Modifier
                            .padding(top = 12.dp, end = 8.dp)
                    )
                }
            }
            // Each click sends DPadBtnType.Ok. The gradient lists the same colour twice, so the
            // fill is a flat fourthBtnBg.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(bottomCenterRef) {
                        // The top is aligned with the top bar, and the start and end are linked to
                        // the two corner buttons, so the OK button is centred horizontally in the
                        // gap between them.
                        top.linkTo(topBarRef.top, 0.dp)
                        start.linkTo(topBarRef.end, 0.dp)
                        end.linkTo(wheelChairRef.start, 0.dp)
                    }
                    .padding(start = 0.dp, top = 0.dp, bottom = 8.dp)
                    .wrapContentWidth()
                    .wrapContentHeight(),
                onClick = { connectionViewModel.onPadButtonClick(DPadBtnType.Ok) },
                cornerRadius = 50.dp,
                shadowColor = whiteSecondInnerShadow,
                offsetX = 3.dp,
                offsetY = 3.dp,
                blur = 4.dp,
                background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                padding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(text = "OK", color = Color.White)
            }
            // A separate interaction source lets each corner button track its own press, using the
            // same pressed and released values as the keyboard button.
            val wheelchairInteractionSource = remember { MutableInteractionSource() }
            val wheelchairPressed by wheelchairInteractionSource.collectIsPressedAsState()
            val wheelchairBg = if (wheelchairPressed) Color.Black else fourthBtnBg
            val wheelchairTop = if (wheelchairPressed) themeColorsDelegate.value.bgColor else crossTopShadow
            val wheelchairBottom = if (wheelchairPressed) themeColorsDelegate.value.bgColor else crossBottomShadow
            val wheelchairOffsetX = if (wheelchairPressed) 0.dp else 3.dp
            val wheelchairOffsetY = if (wheelchairPressed) -6.dp else 3.dp
            val wheelchairBlurRadius = if (wheelchairPressed) 12.dp else 6.dp
            // scale(-1, 1) mirrors everything inside, so the home icon is flipped too and its 8 dp
            // end padding appears on the left.
            Column(
                modifier = Modifier
                    .constrainAs(wheelChairRef) {
                        top.linkTo(parent.top, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                    }
                    .wrapContentSize()
                    // Mirrored so the keyboard button's shape faces the other way
                    .scale(-1f, 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The shape and modifier chain match the keyboard button. Only the colours, taken
                // from this button's press state, and the click, which sends DPadBtnType.Home,
                // differ.
                Column(
                    modifier = Modifier
                        .size(80.dp, 71.dp)
                        .clip(keyboardShape)
                        .padding(start = 0.dp, top = 12.dp, bottom = 0.dp, end = 0.dp)
                        .innerShadow(keyboardShape, wheelchairBottom, 6.dp, (-2).dp, (-1).dp)
                        .innerShadow(keyboardShape, wheelchairTop, wheelchairBlurRadius, wheelchairOffsetY, wheelchairOffsetX)
                        .background(wheelchairBg, keyboardShape)
                        .clickable(
                            indication = null,
                            interactionSource = wheelchairInteractionSource,
                            onClick = {
                                connectionViewModel.onPadButtonClick(DPadBtnType.Home)
                            }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painterResource(R.drawable.home_icon),
                        "",
                        modifier = Modifier
                            .padding(top = 12.dp, end = 8.dp)
                    )
                }
            }
        }
        // If the new constraints changed the helper hash, onHelpersChanged is called through
        // SideEffect, which runs after the composition is applied and not during composition
        // itself.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect { onHelpersChanged() }
        }
    }

}
