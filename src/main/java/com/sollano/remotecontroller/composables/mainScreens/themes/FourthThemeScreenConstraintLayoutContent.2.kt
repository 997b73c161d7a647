/*
 * Lays out a remote-control screen inside a ConstraintLayout scope passed in from outside. The
 * layout has a dial pad block on top, and along the bottom a keyboard button at the start, a home
 * button at the end and a connection button between them. Calling the instance as a composable
 * resets the shared scope, creates four references and constrains each child to them. It then
 * compares the scope's helper hash from before and after. Presses go to the ConnectionViewModel or
 * the openKeyboard callback, while the theme preset state only supplies the pressed shadow color.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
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

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthDialPads
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import com.sollano.remotecontroller.ui.viewModels.ColorPresets

/**
 * Holds only its constructor arguments, each read inside invoke; contentTracker, scope and
 * onHelpersChanged tie this content to the enclosing layout, and the rest drive what the buttons
 * do and how they look.
 */
class FourthThemeScreenConstraintLayoutContent(
    private val contentTracker: MutableState<Any>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val themeColorsDelegate: MutableState<ColorPresets>,
    private val openKeyboard : () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Assigned before any other step, so each run of this content writes to the state the
        // caller passes in.
        contentTracker.value = Unit
        // Captured before reset and before any constrainAs call, so the check at the end compares
        // the previous run's constraints with the ones declared in this run.
        val helpersHashCode = scope.helpersHashCode
        // Clears the references from the previous run so createRefs starts again from the first
        // one instead of piling up new references on every recomposition.
        scope.reset()
        // The names are positional, so the fourth reference, numberPad, is the one the home button
        // is constrained with below.
        val (volume, channel, numberPad, backBtn) = scope.createRefs()

        // Rebuilt on every run rather than remembered; this one instance clips, shadows and fills
        // both dial-shaped buttons.
        val dialShape = ShapeByPathData(
            "M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 " +
                    "37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C" +
                    "74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z",
            80f, 70f
        )
        // Spans the parent from start to end and reaches from the parent top down to the top of
        // the channel column; each value it emits goes unchanged to sendCommand.
        FourthDialPads(
            with(scope) {
                Modifier.constrainAs(volume) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(channel.top)
                }
            }.padding(top = 8.dp),
            { connectionViewModel.sendCommand(it) }
        )
        // Anchored only to the parent's bottom-start corner and sized to its content, so its width
        // decides where the connection button's start link lands.
        Column(
            modifier =
                with(scope) {
                    Modifier.constrainAs(channel) {
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
                }
                    .wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The button owns this interaction source; the pressed flag read from it recomposes
            // this block and swaps every visual value below together.
            val keyboardBtnInteractionSource = remember { MutableInteractionSource() }
            val keyboardBtnPressed by keyboardBtnInteractionSource.collectIsPressedAsState()

            // Worked case: unpressed gives background fourthBtnBg and a top shadow with X offset 3
            // dp, Y offset 3 dp and spread 6 dp; pressed gives black, both shadows in the theme
            // bgColor, and the top shadow with X offset 0, Y offset -6 dp and spread 12 dp.
            val bg = if (!keyboardBtnPressed) fourthBtnBg else Color.Black
            val crossTopShadowColor =
                if (!keyboardBtnPressed) crossTopShadow else themeColorsDelegate.value.bgColor
            val crossBottomShadowColor =
                if (!keyboardBtnPressed) crossBottomShadow else themeColorsDelegate.value.bgColor
            val offsetXCrossTop =
                if (!keyboardBtnPressed) 3.dp else 0.dp
            val offsetYCrossTop =
                if (!keyboardBtnPressed) 3.dp else (-6).dp
            // In the button's modifier chain, padding comes after clip but before the shadows,
            // background and clickable, so those apply to the area starting 12 dp below the top of
            // the 80 by 71 box. The inner shadows take spread, Y offset and X offset in that
            // order, matching these variables.
            val spreadCrossTop = if (!keyboardBtnPressed) 6.dp else 12.dp

            // Open keyboard

            Column(
                modifier = Modifier
                    .size(80.dp, 71.dp)
                    .clip(dialShape)
                    .padding(top = 12.dp)
                    .innerShadow(
                        dialShape,
                        crossBottomShadowColor,
                        6.dp,
                        (-2).dp,
                        (-1).dp
                    )
                    .innerShadow(
                        dialShape,
                        crossTopShadowColor,
                        spreadCrossTop,
                        offsetYCrossTop,
                        offsetXCrossTop
                    )
                    .background(
                        bg,
                        dialShape
                    ).clickable(
                        onClick = openKeyboard,
                        interactionSource = keyboardBtnInteractionSource,
                        indication = null
                    )
                ,
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.keyboard_icon),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 12.dp, end = 8.dp)
                )
            }

        }
        // Linking to both the channel's top and bottom centers it vertically on that column, and
        // the start and end links center it between the channel and the home button. A vertical
        // gradient of one color gives a flat fill, and a click calls connectionClick.
        PadSimpleButton(
            modifier = with(scope) {
                Modifier.constrainAs(backBtn) {
                    top.linkTo(channel.top)
                    start.linkTo(channel.end)
                    end.linkTo(numberPad.start)
                    bottom.linkTo(channel.bottom)
                }
            }.padding(bottom = 8.dp).wrapContentWidth().wrapContentHeight(),
            shadowColor = whiteSecondInnerShadow,
            offsetY = 3.dp,
            offsetX = 3.dp,
            blur = 4.dp,
            background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
            cornerRadius = 50.dp,
            onClick = connectionViewModel::connectionClick,
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
            padding = PaddingValues(0.dp),
            content = { Icon( painter = painterResource(
                R.drawable.disconnect_icon
            ),
                contentDescription = "Play")}
        )
        // Same pressed-state scheme as the keyboard button, with its own interaction source so
        // each button changes independently.
        val offModeBtnInteractionSource = remember { MutableInteractionSource() }
        val offModeBtnPressed by offModeBtnInteractionSource.collectIsPressedAsState()
        val offModeBtnBackground = if (!offModeBtnPressed) fourthBtnBg else Color.Black
        val offModeBtnShadowOverColor =
            if (!offModeBtnPressed) crossTopShadow else themeColorsDelegate.value.bgColor
        val offModeBtnShadowUnderColor =
            if (!offModeBtnPressed) crossBottomShadow else themeColorsDelegate.value.bgColor
        val offModeBtnOffsetXCrossOverShadow =
            if (!offModeBtnPressed) 3.dp else 0.dp
        val offModeBtnOffsetYCrossOverShadow =
            if (!offModeBtnPressed) 3.dp else (-6).dp
        val offModeBtnSpreadCrossOverShadow = if (!offModeBtnPressed) 6.dp else 12.dp
        // Home button, mirrored horizontally
        Column(
            modifier = with(scope) {
                // Pinned to the parent's bottom-end corner, opposite the channel column;
                // scale(-1f, 1f) then flips the whole column left to right at draw time, so the
                // same dialShape faces the other way.
                Modifier.constrainAs(numberPad) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
            }
                .wrapContentSize()
                .scale(-1f, 1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Clicking sends DPadBtnType.Home through onPadButtonClick; with indication null, the
            // pressed colors and shadows are the only visual feedback, as on the keyboard button.
            Column(
                modifier = Modifier
                    .size(80.dp, 71.dp)
                    .clip(dialShape)
                    .padding(top = 12.dp)
                    .innerShadow(
                        dialShape,
                        offModeBtnShadowUnderColor,
                        6.dp,
                        (-2).dp,
                        (-1).dp
                    )
                    .innerShadow(
                        dialShape,
                        offModeBtnShadowOverColor,
                        offModeBtnSpreadCrossOverShadow,
                        offModeBtnOffsetYCrossOverShadow,
                        offModeBtnOffsetXCrossOverShadow
                    )
                    .background(
                        offModeBtnBackground,
                        dialShape
                    ).clickable(
                        onClick = { connectionViewModel.onPadButtonClick(DPadBtnType.Home) },
                        interactionSource = offModeBtnInteractionSource,
                        indication = null
                    )
                ,
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // Padded like the keyboard icon, but because the parent is mirrored, the 8 dp end
                // padding ends up on the visual left and the icon itself is drawn flipped.
                Image(
                    painter = painterResource(R.drawable.home_icon),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 12.dp, end = 8.dp)
                )
            }

        }

        // SideEffect is emitted only when this run's constraints hash differently from before, so
        // onHelpersChanged runs after the composition is applied rather than in the middle of it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }

}
