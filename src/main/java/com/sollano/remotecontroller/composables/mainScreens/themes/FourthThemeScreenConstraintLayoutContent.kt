/*
 * Builds the fourth theme's remote-control screen inside a ConstraintLayout: a dial-pad block
 * fills the top, and a bottom row holds a keyboard button, an OK pad button and a home button. The
 * pad block's bottom is tied to the keyboard button's top, so the bottom row decides how much
 * height the pads get. Taps go either to the openKeyboard callback or to ConnectionViewModel,
 * which receives OK and Home as DPadBtnType values and digits through DialNumberClick. The
 * keyboard and home buttons share one path shape and read their own interaction source's pressed
 * state to swap shadow and background styling.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Being an extension on ConstraintLayoutScope, this must be called from a ConstraintLayout content
 * block; themeBgColor is called again on each recomposition where a button is pressed.
 */
@Composable
fun ConstraintLayoutScope.fourthThemeScreenConstraintLayoutContent(
    openKeyboard: () -> Unit,
    connectionViewModel: ConnectionViewModel,
    themeBgColor: () -> Color,
) {

    // The four references are each bound by exactly one constrainAs below, and a reference can be
    // linked to before its own constrainAs runs, as padButton does with homeButton.
    val (controllerPads, keyboard, homeButton, padButton) = createRefs()

    // The path coordinates fit in an 80 by 70 box, which matches originalWidth and originalHeight;
    // this single shape object is used for clipping, both inner shadows and the background of both
    // side buttons.
    val customShape41 = ShapeByPathData(
        pathData = "M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z",
        originalWidth = 80.0f,
        originalHeight = 70.0f
    )
    // Remembering DialNumberClick keyed on connectionViewModel reuses the same handler object
    // across recompositions until a different view model instance is passed.
    FourthDialPads(
        modifier = Modifier
            .constrainAs(controllerPads) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Linking the bottom to keyboard.top keeps the pads above the bottom row instead
                // of overlapping it.
                bottom.linkTo(keyboard.top)
            }
            .padding(top = 8.dp),
        onTap = remember(connectionViewModel) { DialNumberClick(connectionViewModel) }
    )

    // Keyboard Button
    // Interaction source is hoisted so we can observe press state and apply styling.
    val keyboardInteraction = remember { MutableInteractionSource() }
    // The returned State is true only while a press is held, and reading its value in the
    // modifiers below recomposes the button on press and release.
    val isKeyBoardPressed = keyboardInteraction.collectIsPressedAsState()
    Column(
        modifier = Modifier
            .constrainAs(keyboard) {
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            }
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Modifiers apply in order, so the clip uses the full 80 by 71 dp box while the 12 dp top
        // padding shrinks the area used by the shadows, background and click target after it.
        // Unpressed, the shadows use crossBottomShadow at offset (-2, -1) and crossTopShadow at
        // blur 6 and offset (3, 3) over fourthBtnBg; pressed, both take the theme background
        // colour, the second moves to blur 12 and offset (-6, 0), and the fill turns black.
        Column(
            modifier = Modifier
                .size(80.dp, 71.dp)
                .clip(customShape41)
                .padding(top = 12.dp)
                .innerShadow(
                    customShape41,
                    color = if (!isKeyBoardPressed.value) crossBottomShadow else themeBgColor(),
                    blur = 6.dp,
                    offsetX = -2.dp,
                    offsetY = -1.dp
                )
                .innerShadow(
                    customShape41,
                    color = if (!isKeyBoardPressed.value) crossTopShadow else themeBgColor(),
                    blur = if (!isKeyBoardPressed.value) 6.dp else 12.dp,
                    offsetX = if (!isKeyBoardPressed.value) 3.dp else (-6).dp,
                    offsetY = if (!isKeyBoardPressed.value) 3.dp else 0.dp
                )
                .background(if (!isKeyBoardPressed.value) fourthBtnBg else Color.Black, customShape41)
                .clickable(
                    interactionSource = keyboardInteraction,
                    indication = null, // keep the inner-shadow visuals instead of ripple
                    onClick = { openKeyboard() }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The top and end padding move the icon down and away from the end edge inside the
            // centred column.
            Image(
                painter = painterResource(R.drawable.keyboard_icon),
                contentDescription = "",
                modifier = Modifier.padding(top = 12.dp, end = 8.dp)
            )
        }
    }



    //Center Pad Button

    PadSimpleButton(
        modifier =  Modifier
            .constrainAs(padButton) {
                // Linking top and bottom to the keyboard button centres OK vertically on it, and
                // linking start and end between the keyboard and home buttons centres it
                // horizontally in the gap.
                top.linkTo(keyboard.top)
                start.linkTo(keyboard.end)
                end.linkTo(homeButton.start)
                bottom.linkTo(keyboard.bottom)
            }
            .padding(bottom = 8.dp)
            .wrapContentWidth()
            .wrapContentHeight() ,
        onClick = { connectionViewModel.onPadButtonClick(DPadBtnType.Ok) },
        cornerRadius = 50.dp,
        shadowColor = whiteSecondInnerShadow,
        offsetX = 3.dp,
        offsetY = 3.dp,
        elevation = 4.dp,
        background = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
        padding = PaddingValues(vertical = 8.dp, horizontal = 20.dp),
        contentPadding = PaddingValues(all = 0.dp),
        content = { Text(text = "OK") }
    )



    //Home Button
    // Mirrored copy of the keyboard button shape.

    val homeInteraction = remember { MutableInteractionSource() }
    val isHomePressed = homeInteraction.collectIsPressedAsState()
    Column(
        modifier = Modifier
            .constrainAs(homeButton) {
                // Anchored to the bottom end corner, opposite the keyboard button's bottom start
                // corner.
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
            .wrapContentSize()
            .scale(-1.0f, 1.0f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The styling matches the keyboard button's, with press state read from homeInteraction,
        // so both buttons react alike but independently.
        Column(
            modifier = Modifier
                .size(80.dp, 71.dp)
                .clip(customShape41)
                .padding(top = 12.dp)
                .innerShadow(
                    customShape41,
                    color = if (!isHomePressed.value) crossBottomShadow else themeBgColor(),
                    blur = 6.dp,
                    offsetX = -2.dp,
                    offsetY = -1.dp
                )
                .innerShadow(
                    customShape41,
                    color = if (!isHomePressed.value) crossTopShadow else themeBgColor(),
                    blur = if (!isHomePressed.value) 6.dp else 12.dp,
                    offsetX = if (!isHomePressed.value) 3.dp else (-6).dp,
                    offsetY = if (!isHomePressed.value) 3.dp else 0.dp
                )
                .background(if (!isHomePressed.value) fourthBtnBg else Color.Black, customShape41)
                .clickable(
                    interactionSource = homeInteraction,
                    indication = null, // disable default ripple so inner shadow/background provide feedback
                    onClick = { connectionViewModel.onPadButtonClick(DPadBtnType.Home) }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // This icon is drawn mirrored too because it sits inside the flipped outer column.
            Image(
                painter = painterResource(R.drawable.home_icon),
                contentDescription = "",
                modifier = Modifier.padding(top = 12.dp, end = 8.dp)
            )
        }
    }
}
