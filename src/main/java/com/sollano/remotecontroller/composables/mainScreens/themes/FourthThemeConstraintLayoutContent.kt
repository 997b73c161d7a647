/*
 * Lays out a full-screen remote-control screen with a touch pad filling the upper area and three
 * buttons along the bottom edge: a keyboard button at the bottom-left, a home button at the
 * bottom-right and a back button between them. The touch pad gets three callback objects built
 * from the ConnectionViewModel, while the back and home buttons send DPadBtnType values through
 * onPadButtonClick. The keyboard and home buttons share one path-based outline and each reads its
 * own press state from an interaction source, swapping fill color and shadow values while held.
 * The home button reuses the keyboard button's outline by mirroring its whole column.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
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
 * themeColors is read only while a button is pressed, for its shadow color; navigateToPremium is
 * passed to the touch pad as is, and openKeyboard runs only from the keyboard button's click.
 */
@Composable
fun FourthThemeConstraintLayoutContent(
    connectionViewModel: ConnectionViewModel,
    themeColors: MutableState<ColorPresets>,
    navigateToPremium: () -> Unit,
    openKeyboard: () -> Unit,
) {
    // Created on every recomposition, not remembered, and used as the clip, shadow and background
    // shape of both the keyboard and home buttons.
    val boundSpacePath = ShapeByPathData(
        "M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z",
        80f,
        70f
    )

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // content is the keyboard column, content1 the home column, content2 the touch pad column
        // and content3 the back button.
        val (content, content1, content2, content3) = createRefs()

        // Keyboard button
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // Reading state.value below makes this block recompose on each press and release.
        val state = interactionSource.collectIsPressedAsState()

        // Released: fill fourthBtnBg, shadows crossTopShadow and crossBottomShadow, radii 3 dp and
        // 3 dp, blur 6 dp. Pressed: black fill, both shadow colors set to the theme's bgColor,
        // then 0 dp, -6 dp and 12 dp.
        val bgColor1 =
            if (!state.value) fourthBtnBg else Color.Black
        val topShadow = if (!state.value) crossTopShadow else themeColors.value.bgColor
        val bottomShadow = if (!state.value) crossBottomShadow else themeColors.value.bgColor
        val topShadowRadius = if (!state.value) 3.dp else 0.dp
        val bottomShadowRadius = if (!state.value) 3.dp else (-6).dp
        val blurRadius = if (!state.value) 6.dp else (12).dp

        Column(
            modifier = Modifier
                .constrainAs(content2) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Ending at the keyboard column's top means the touch pad gets whatever height
                    // is left above the bottom buttons.
                    bottom.linkTo(content.top)
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth()
        ) {
            // Keyed on connectionViewModel, so the three callback objects are rebuilt only when a
            // different view model instance arrives, and FourthTouchPad otherwise keeps getting
            // the same instances.
            FourthTouchPad(
                navigateToPremium,
                remember(connectionViewModel) { TouchPadPressAction(connectionViewModel) },
                remember(connectionViewModel) { PadTouchMove(connectionViewModel) },
                remember(connectionViewModel) { PadStopDrag(connectionViewModel) },
            )
        }

        Column(
            modifier = Modifier
                .constrainAs(content) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            // clip uses the full 80 by 71 dp box, but every modifier after the 12 dp top padding,
            // including both shadows, the background and the click target, works on the 80 by 59
            // dp box below it. indication is null, so the only press feedback is the color and
            // shadow swap driven by interactionSource.
            Column(
                modifier = Modifier
                    .size(80.dp, 71.dp)
                    .clip(boundSpacePath)
                    .padding(top = 12.dp)
                    .innerShadow(boundSpacePath, bottomShadow, 6.dp, (-2).dp, (-1).dp)
                    .innerShadow(
                        boundSpacePath, // Path shape
                        topShadow,
                        blurRadius,
                        bottomShadowRadius,
                        topShadowRadius
                    )
                    .background(bgColor1, boundSpacePath)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { openKeyboard() }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // The top and end padding shift the icon inside the centered column; the empty
                // contentDescription gives screen readers no label.
                androidx.compose.foundation.Image(
                    painter = painterResource(R.drawable.keyboard_icon),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 12.dp, end = 8.dp)
                )

            }
        }
        // Linked from the keyboard column's end to the home column's start, so it sits centered in
        // the gap between them, lifted 8 dp off the bottom edge. The gradient lists one color
        // twice, which gives a solid fill.
        PadSimpleButton(
            onClick = { connectionViewModel.onPadButtonClick(DPadBtnType.Back) },
            modifier = Modifier
                .constrainAs(content3) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(content.end)
                    end.linkTo(content1.start)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .padding(bottom = 8.dp)
                .wrapContentWidth()
                .wrapContentHeight(),
            blur = 50.dp,
            elevation = 4.dp,
            shadowColor = whiteSecondInnerShadow,
            offsetY = 3.dp,
            offsetX = 3.dp,
            background = Brush.verticalGradient(
                listOf(fourthBtnBg, fourthBtnBg)
            ),
            padding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
            contentPadding = PaddingValues(0.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.back_pad_icon),
                contentDescription = ""
            )
        }

        // Home button, mirrored horizontally
        val homeInteractionSource = remember {
            // A separate source from the keyboard button, so pressing one does not change the
            // other's look.
            MutableInteractionSource()
        }
        val homeState = homeInteractionSource.collectIsPressedAsState()

        // Same released and pressed values as the keyboard button, read from homeState instead.
        val bgColor2 =
            if (!homeState.value) fourthBtnBg else Color.Black
        val homeTopShadow = if (!homeState.value) crossTopShadow else themeColors.value.bgColor
        val homeBottomShadow = if (!homeState.value) crossBottomShadow else themeColors.value.bgColor
        val homeTopShadowRadius = if (!homeState.value) 3.dp else 0.dp
        val homeBottomShadowRadius = if (!homeState.value) 3.dp else (-6).dp
        val homeBlurRadius = if (!homeState.value) 6.dp else (12).dp

        Column(
            modifier = Modifier
                .constrainAs(content1) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .wrapContentSize()
                .scale(-1f, 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            // Same modifier order and 59 dp working area as the keyboard button; a click sends
            // DPadBtnType.Home through onPadButtonClick.
            Column(
                modifier = Modifier
                    .size(80.dp, 71.dp)
                    .clip(boundSpacePath)
                    .padding(top = 12.dp)
                    .innerShadow(boundSpacePath, homeBottomShadow, 6.dp, (-2).dp, (-1).dp)
                    .innerShadow(boundSpacePath, homeTopShadow, homeBlurRadius, homeBottomShadowRadius, homeTopShadowRadius)
                    .background(bgColor2, boundSpacePath)
                    .clickable(
                        interactionSource = homeInteractionSource,
                        indication = null,
                        onClick = { connectionViewModel.onPadButtonClick(DPadBtnType.Home) }),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {

                // Drawn inside the mirrored parent, so the icon is flipped too and its 8 dp end
                // padding shows on the left.
                androidx.compose.foundation.Image(
                    painter = painterResource(R.drawable.home_icon),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 12.dp, end = 8.dp)
                )

            }
        }
    }

}
